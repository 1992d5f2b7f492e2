/*
 * Lists the four kinds of file that queryPage can build a query for.
 */
package app.file.factory

enum class MediaType {
    PDF, Txt,Image,Video
}
