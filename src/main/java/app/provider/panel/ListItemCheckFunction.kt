package app.provider.panel

import app.state.SearchResultItem

/** Check changes of rows made from fetched terminals, passed on to the selection of owner. */
class ListItemCheckFunction(owner: TerminalSelectListViewModel) :
    (Boolean, SearchResultItem) -> Unit by ListItemCheckReference(owner)
