/*
 * Contract for list rows grouped under titles that can be marked sticky.
 */
package app.decor

interface HeaderItem {

    val title: String

    fun setSticky(sticky: Boolean)
}
