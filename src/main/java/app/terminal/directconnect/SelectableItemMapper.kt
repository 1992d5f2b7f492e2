/*
 * Builds one checkable item view model per Terminal, with the owner's keyword highlighted in the
 * serial number. It keeps the owner's selectedItems in step with every check change.
 */
package app.terminal.directconnect

import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import app.terminal.directconnect.LocalMultiTerminalItemViewModel

class SelectableItemMapper(
    private val owner: LocalMultiOperateViewModel
): (Terminal) -> LocalMultiTerminalItemViewModel {
    override operator fun invoke(input: Terminal): LocalMultiTerminalItemViewModel {
        val item = LocalMultiTerminalItemViewModel(
            input.id,
            input.serialNo,
            input.serialNo,
            app.util.highlightKeyword(input.serialNo, owner.keyword)
        ) { isChecked, item ->
            if(isChecked) {
                // Items that are already selected or secured are skipped. At maxCount, for example
                // 100 selected, the new check is undone and a message event is posted instead.
                if(item !in owner.selectedItems && !item.isSecured()) {
                    if(owner.selectedItems.size >= owner.maxCount) {
                        item.setChecked(false)
                        owner.messageEvent.value = R.string.kOperateMaxCount
                    } else {
                        owner.selectedItems.add(item)
                    }
                }
            } else {
                owner.selectedItems.remove(item)
            }
        }
        return item
    }

}
