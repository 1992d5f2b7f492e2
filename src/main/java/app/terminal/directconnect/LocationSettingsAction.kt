/*
 * Action that opens the system location source settings screen, starting it from the fragment's
 * host activity.
 */
package app.terminal.directconnect

import android.content.Intent
import android.provider.Settings
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment

/**
 * 打开系统定位设置界面的动作
 *
 * @property fragment 当前界面
 */
class LocationSettingsAction(private val fragment : LocalTerminalListFragment) : () -> Unit {

    /**
     * requireActivity throws if the fragment is not attached to an activity when this action runs.
     */
    override fun invoke() {
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            fragment.requireActivity().startActivity(this)
        }
    }
}
