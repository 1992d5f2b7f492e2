/*
 * Menu entry made of icon and title resource ids plus an id.
 */
package app.menu

data class MenuItem(
    val icon: Int,
    val title: Int,
    val id: Int
)
