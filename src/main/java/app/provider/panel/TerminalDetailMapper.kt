/*
 * Wraps each Terminal in a SearchResultItem with a null second argument and a check reference
 * bound to the owning view model.
 */
package app.provider.panel

import app.state.SearchResultItem
import com.hikvision.ralrato.obj.dto.terminal.Terminal

// 将Terminal映射到SearchResultItem的单项转换类.
class TerminalDetailMapper(
    private val owner: TerminalSelectListViewModel
): (Terminal) -> SearchResultItem {
    override operator fun invoke(input: Terminal): SearchResultItem {
        return SearchResultItem(input, null, ListItemCheckReference(owner))
    }

}
