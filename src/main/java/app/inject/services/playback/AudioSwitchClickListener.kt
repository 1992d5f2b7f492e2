/*
 * Handles clicks on the audio switch of the video program settings screen, keeping the program's
 * count of audio-enabled windows and the view model's audio flag in step.
 */
package app.inject.services.playback

import android.view.View
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment
import com.hjq.toast.ToastUtils

class AudioSwitchClickListener (private val fragment: VideoProgramSettingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val program = checkNotNull(fragment.viewModel.videoProgram)
        // When the switch reads checked, audio is turned off: the count drops by one (for example
        // 1 to 0) and isAudioOn becomes false.
        if (fragment.binding.enableSwitch.isChecked) {
            program.turnOnAudioCount = program.turnOnAudioCount - 1
            fragment.viewModel.isAudioOn = false
        } else {
            // Turning audio on is refused while the count is already above zero, for example 1. A
            // toast is shown, and neither the count nor isAudioOn changes.
            if (program.turnOnAudioCount > 0) {
                ToastUtils.show(R.string.kWindowAudioOpenMoreThanOne)
                return
            }
            program.turnOnAudioCount = program.turnOnAudioCount + 1
            fragment.viewModel.isAudioOn = true
        }
    }
}
