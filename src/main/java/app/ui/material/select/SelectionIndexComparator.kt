/*
 * Orders selectable items by ascending position. Arguments that are not SelectableItem fail the
 * cast.
 */
package app.ui.material.select

import app.material.picker.SelectableItem

class SelectionIndexComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int = compareValues((a as SelectableItem).position, (b as SelectableItem).position)
}
