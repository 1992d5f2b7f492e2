/*
 * Holds the editable state of a picture program. Setting picture copies its play time and switch
 * effect into two bindable properties, and each of those notifies data binding when it changes.
 * getEffectName turns a switch effect into its localized label from the application's string
 * resources.
 */
package app.inject.services.playback

import android.app.Application
import androidx.databinding.Bindable
import app.base.ObservableViewModel
import app.data.picture.MaterialPictureStore
import app.popup.TimeRange2
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.window.PlayItemSwitchEffect
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo

class PictureProgramSettingViewModel(
    private val application: Application,
    val repository: MaterialPictureStore
) :
    ObservableViewModel() {
    /**
     * Assigning null stores null but leaves playTime and switchEffect at their previous values.
     */
    var picture: PicturesProgramVo? = null
        set(value) {
            field = value
            value?.let {
                // playTime on the program is in seconds.
                this.playTime = TimeRange2.fromSeconds(it.playTime)
                this.switchEffect = it.switchType
            }
        }

    /**
     * Until a picture is set, playTime keeps the default TimeRange2(0, 0, 1, 0).
     */
    @get:Bindable
    var playTime = TimeRange2(0, 0, 1, 0)
        set(value) {
            field = value
            // Notifying BR.playTime makes bound views read the getter again; without it, the
            // layout would keep showing the old range.
            notifyPropertyChanged(BR.playTime)
        }

    @get:Bindable
    var switchEffect = PlayItemSwitchEffect.None
        set(value) {
            field = value
            // The same notification pattern applies to switchEffect, so a view bound through
            // getEffectName can refresh its label.
            notifyPropertyChanged(BR.switchEffect)
        }

    /**
     * 获取 PlayItemSwitchEffect 对应的显示文字
     *
     * @param value PlayItemSwitchEffect
     * @return 显示文字
     */
    fun getEffectName(value: PlayItemSwitchEffect): String {
        // Any effect not listed here falls back to the kNone label, so it is shown the same as
        // None.
        return when (value) {
            PlayItemSwitchEffect.None -> application.getString(R.string.kNone)
            PlayItemSwitchEffect.LeftInRightOut -> application.getString(R.string.kLeftInRightOut)
            PlayItemSwitchEffect.RightInLeftOut -> application.getString(R.string.kRightInLeftOut)
            PlayItemSwitchEffect.BottomInTopOut -> application.getString(R.string.kBottomInTopOut)
            PlayItemSwitchEffect.TopInBottomOut -> application.getString(R.string.kTopInBottomOut)
            PlayItemSwitchEffect.FadeInFadeOut -> application.getString(R.string.kFadeInFadeOut)
            PlayItemSwitchEffect.MiddleExit -> application.getString(R.string.kMiddleExit)
            PlayItemSwitchEffect.TopPop -> application.getString(R.string.kTopPop)
            PlayItemSwitchEffect.RightBottomIn -> application.getString(R.string.kRightBottomIn)
            PlayItemSwitchEffect.LeftTopIn -> application.getString(R.string.kLeftTopIn)
            PlayItemSwitchEffect.Random -> application.getString(R.string.kRandom)
            else -> application.getString(R.string.kNone)
        }
    }
}
