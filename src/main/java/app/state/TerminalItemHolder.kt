/*
 * Holds the data-binding view of one terminal row and builds its action menu. When the more button
 * is tapped, the entries shown are chosen from the bound item's online and play state at that
 * moment. The picked entry's id is passed, with the terminal, to the item's onAction.
 */
package app.state

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBaseBinding2
import app.menu.MenuItem
import app.menu.PopupMenu
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState

internal class TerminalItemHolder(val binding: CardItemBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Menu entries are built once from drawable, string and id resources and shared by every row.
     */
    companion object {
        private val POWER_ON =
            MenuItem(
                R.drawable.power_off,
                R.string.kPowerOn, R.id.power_on
            ) //打开电源
        private val POWER_OFF =
            MenuItem(
                R.drawable.power_off,
                R.string.kPowerOff, R.id.power_off
            ) //关闭电源
        private val RESTART =
            MenuItem(
                R.drawable.restart,
                R.string.kRestart, R.id.restart
            ) //重启
        private val DELETE =
            MenuItem(
                R.drawable.delete,
                R.string.kDelete, R.id.delete
            ) //删除
        private val STOP_PLAY =
            MenuItem(
                R.drawable.stop_play,
                R.string.kStopPlay, R.id.stop_play
            ) //停止播放
        private val STOP_INSERT =
            MenuItem(
                R.drawable.stop_slots,
                R.string.kStopInsert, R.id.stop_insert
            ) //停止插播
        private val START_PLAY =
            MenuItem(
                R.drawable.common_more_play,
                R.string.kStartPlay, R.id.start_play
            )  //开始播放
        private val CLEAR =
            MenuItem(
                R.drawable.empty,
                R.string.kClearContent, R.id.clear
            )  //清空内容
        private val STOP_CHARACTER =
            MenuItem(
                R.drawable.common_stop_character,
                R.string.kStopCharacter, R.id.stop_character
            ) //关字
    }

    init {
        binding.more.setOnClickListener { view ->
            val item = binding.item
            if (item != null) {
                PopupMenu(
                    view.context,
                    when {
                        // Offline is checked first, so an offline terminal gets only DELETE even
                        // if its play state is SCREEN_OFF. A screen-off terminal gets power on,
                        // restart and delete. Any other state gets seven entries, where
                        // SCHEDULE_PLAY offers STOP_PLAY and every other play state offers
                        // START_PLAY.
                        item.terminal.onlineState == OnlineState.OFFLINE -> listOf(DELETE)
                        item.terminal.playState == PlayState.SCREEN_OFF -> listOf(POWER_ON, RESTART, DELETE)
                        else -> listOf(
                            POWER_OFF,
                            RESTART,
                            if (item.terminal.playState == PlayState.SCHEDULE_PLAY) STOP_PLAY else START_PLAY,
                            STOP_INSERT,
                            STOP_CHARACTER,
                            CLEAR,
                            DELETE
                        )
                    }
                ) { menuItem ->
                    item.onAction(menuItem.id, item.terminal)
                }.showAtAnchor(binding.more)
            }
        }
    }


}
