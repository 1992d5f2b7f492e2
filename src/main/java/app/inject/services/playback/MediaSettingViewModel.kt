/*
 * Holds a video program's editable settings for data binding. Assigning videoProgram copies its
 * duration type and audio flag, and also its play time when that is at least 10 seconds. Each
 * setting's setter notifies its bound property.
 */
package app.inject.services.playback

import app.base.ObservableViewModel
import app.data.picture.MaterialPictureStore
import app.popup.TimeRange2
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo

class MediaSettingViewModel(
    val repository: MaterialPictureStore
) : ObservableViewModel() {
    var videoProgram: VideosProgramVo? = null
        set(value) {
            field = value
            value?.let {
                // A play time under 10 leaves region at its current value, which is either the
                // default or the previous program's.
                if (it.playTime >= 10) {
                    region = TimeRange2.fromSeconds(it.playTime)
                }
                durationType = it.durationType
                isAudioOn = it.isAudioTurnOn
            }
        }

    var durationType: DurationType = DurationType.SelfDefine
        set(value) {
            field = value
            notifyPropertyChanged(BR.durationType)
        }

    var isAudioOn: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.audioOn)
        }

    var region: TimeRange2 = TimeRange2(0, 0, 1, 0)
        set(value) {
            field = value
            notifyPropertyChanged(BR.region)
        }
}
