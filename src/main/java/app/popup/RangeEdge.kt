/*
 * Two range edges, START and END, each holding a private string.
 */
package app.popup

enum class RangeEdge(private val omap:String) {
    START("start"),
    END("end");
}
