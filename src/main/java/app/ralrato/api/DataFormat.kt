/*
 * Runtime-retained annotation that marks an element with one format kind: XML, JSON or STRING.
 */
package app.ralrato.api

@Retention(AnnotationRetention.RUNTIME)
annotation class DataFormat(val value: FormatKind) {
    enum class FormatKind { XML, JSON, STRING }
}
