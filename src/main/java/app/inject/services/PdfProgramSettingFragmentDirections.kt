/*
 * Describes the navigation from the PDF program setting screen to the material selection screen,
 * packing a material type, one optional program of each kind, an edit flag and an optional
 * background picture into a Bundle. Callers build the action through the companion factory; the
 * navigation component then reads actionId and arguments when navigate is called. Each object
 * argument is written under its own key, as Parcelable when its class implements Parcelable and
 * otherwise as Serializable.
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

class PdfProgramSettingFragmentDirections {
    /**
     * Holds every argument for one navigation; being a data class, two actions with equal
     * arguments compare equal.
     */
    data class ActionPdfProgramSettingFragmentToSelectMaterialFragment(
        val staticType: StaticType,
        val pictureVo: PicturesProgramVo?,
        val videoVo: VideosProgramVo?,
        val pdfVo: PDFProgramVo?,
        val txtVo: TxtProgramVo?,
        val webVo: WebProgramVo?,
        val isFormEdit: Boolean,
        val backgroundPicture: MaterialVo?) : NavDirections {
        /**
         * Action id resolved against the navigation graph when navigate is called.
         */
        override val actionId: Int get() = R.id.action_pdfProgramSettingFragment_to_selectMaterialFragment

        /**
         * Builds a fresh Bundle on every read, so changing a returned bundle does not affect later
         * reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // staticType is required: if its class is neither Parcelable nor Serializable, the
            // getter throws instead of returning a bundle.
            if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                result.putParcelable("staticType", this.staticType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
                result.putSerializable("staticType", this.staticType as Serializable)
            } else {
                throw UnsupportedOperationException(StaticType::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // For the nullable program arguments a null is still stored under its key, while a
            // type that is neither Parcelable nor Serializable leaves its key out without an
            // error.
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
            // The edit flag is a primitive and is stored directly on every read.
            result.putBoolean("isFormEdit", this.isFormEdit)
            // The background picture follows the same nullable rule as the program arguments.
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
         * Factory that hands back the action typed as NavDirections, passing every argument
         * through unchanged and in the same order.
         */
        fun actionPdfProgramSettingFragmentToSelectMaterialFragment(
                    staticType: StaticType,
                    pictureVo: PicturesProgramVo?,
                    videoVo: VideosProgramVo?,
                    pdfVo: PDFProgramVo?,
                    txtVo: TxtProgramVo?,
                    webVo: WebProgramVo?,
                    isFormEdit: Boolean,
                backgroundPicture: MaterialVo?):
                NavDirections = ActionPdfProgramSettingFragmentToSelectMaterialFragment(staticType,
                pictureVo, videoVo, pdfVo, txtVo, webVo, isFormEdit, backgroundPicture)
    }
}
