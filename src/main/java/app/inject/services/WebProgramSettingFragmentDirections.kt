/*
 * Describes the navigation from the web program setting screen to the material selection screen,
 * packing a material type, one optional program of each kind, an edit flag and an optional
 * background picture into a Bundle. The companion factory builds the action, and the navigation
 * component reads its actionId and arguments when navigate is called. Every object argument goes
 * under its own key, written as Parcelable if its class implements Parcelable and as Serializable
 * otherwise.
 */
package app.inject.services

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import java.io.Serializable

class WebProgramSettingFragmentDirections {
    /**
     * Carries all arguments for one navigation; as a data class, actions with equal arguments are
     * equal.
     */
    data class ActionWebProgramSettingFragmentToSelectMaterialFragment(
        val staticType: StaticType,
        val pictureVo: PicturesProgramVo?,
        val videoVo: VideosProgramVo?,
        val pdfVo: PDFProgramVo?,
        val txtVo: TxtProgramVo?,
        val webVo: WebProgramVo?,
        val isFormEdit: Boolean,
        val backgroundPicture: MaterialVo?) : NavDirections {
        /**
         * Navigation action id looked up in the navigation graph at navigate time.
         */
        override val actionId: Int get() = R.id.action_webProgramSettingFragment_to_selectMaterialFragment

        /**
         * A new Bundle is built on each access, so edits to one returned bundle never reach later
         * ones.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // staticType is the one required object argument: a class that is neither Parcelable
            // nor Serializable makes the getter throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                result.putParcelable("staticType", this.staticType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
                result.putSerializable("staticType", this.staticType as Serializable)
            } else {
                throw UnsupportedOperationException(StaticType::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Each nullable program argument keeps its key even when null, but is skipped silently
            // when its type is neither Parcelable nor Serializable.
            if (Parcelable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
                result.putParcelable("pictureVo", this.pictureVo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
                result.putSerializable("pictureVo", this.pictureVo as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
                result.putParcelable("videoVo", this.videoVo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
                result.putSerializable("videoVo", this.videoVo as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
                result.putParcelable("pdfVo", this.pdfVo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
                result.putSerializable("pdfVo", this.pdfVo as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
                result.putParcelable("txtVo", this.txtVo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
                result.putSerializable("txtVo", this.txtVo as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
                result.putParcelable("webVo", this.webVo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
                result.putSerializable("webVo", this.webVo as Serializable?)
            }
            // The edit flag is primitive, so it is put directly with no type check.
            result.putBoolean("isFormEdit", this.isFormEdit)
            // The background picture is handled like the nullable program arguments.
            if (Parcelable::class.java.isAssignableFrom(MaterialVo::class.java)) {
                result.putParcelable("backgroundPicture", this.backgroundPicture as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MaterialVo::class.java)) {
                result.putSerializable("backgroundPicture", this.backgroundPicture as Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * Factory returning the action as NavDirections, with every argument forwarded unchanged
         * in the declared order.
         */
        fun actionWebProgramSettingFragmentToSelectMaterialFragment(
                    staticType: StaticType,
                    pictureVo: PicturesProgramVo?,
                    videoVo: VideosProgramVo?,
                    pdfVo: PDFProgramVo?,
                    txtVo: TxtProgramVo?,
                    webVo: WebProgramVo?,
                    isFormEdit: Boolean,
                backgroundPicture: MaterialVo?):
                NavDirections = ActionWebProgramSettingFragmentToSelectMaterialFragment(staticType,
                pictureVo, videoVo, pdfVo, txtVo, webVo, isFormEdit, backgroundPicture)
    }
}
