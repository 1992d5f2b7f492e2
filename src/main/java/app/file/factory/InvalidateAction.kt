/*
 * A no-argument function that invalidates the source last delivered to sourceLiveData, if any.
 */
package app.file.factory

internal class InvalidateAction(val factory: LocalFileDataSourceFactory) : () -> Unit {
    override fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }
}
