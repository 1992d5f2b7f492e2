package app.provider.panel

import app.state.SearchResultItem

/**
 * Passes a row's check change on to the selection of owner.
 */
class ListItemCheckReference(
    private val owner: TerminalSelectListViewModel
) : (Boolean, SearchResultItem) -> Unit {

    override fun invoke(checked: Boolean, item: SearchResultItem) {
        owner.onItemChecked(checked, item)
    }
}
