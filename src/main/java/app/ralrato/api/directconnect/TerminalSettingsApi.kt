package app.ralrato.api.directconnect

import app.common.data.Result
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation

/**
 * Settings only a directly connected terminal offers; callers reach them through DirectConnectService.
 */
interface TerminalSettingsApi {

    fun setVolume(volume: Int): Result<Int>

    fun setScreenOrientation(orientation: ScreenOrientation): Result<ScreenOrientation>
}
