/*
 * Builds the navigation action from the text-program settings screen to the material-selection
 * screen. It packs the chosen program type, the optional program objects of each kind, an edit
 * flag and an optional background material into a Bundle. Callers get the action only through the
 * companion's toAction, which hides the private data class behind NavDirections; navigation then
 * reads actionId and arguments from it. Each object argument is written as Parcelable if its class
 * implements Parcelable, and otherwise as Serializable.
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

class TxtProgramSettingFragmentDirections private constructor() {
    /**
     * Being a data class, two actions built from equal values compare equal and share a hash code.
     */
    private data class ActionTxtProgramSettingFragmentToSelectMaterialFragment(
        val staticType: StaticType,
        val pictureVo: PicturesProgramVo?,
        val videoVo: VideosProgramVo?,
        val pdfVo: PDFProgramVo?,
        val txtVo: TxtProgramVo?,
        val webVo: WebProgramVo?,
        val isFormEdit: Boolean,
        val backgroundPicture: MaterialVo?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_txtProgramSettingFragment_to_selectMaterialFragment

        /**
         * A fresh Bundle is built on every read. The keys are the argument names, which the
         * destination must read under exactly the same strings.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a class implementing both interfaces is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
                    result.putParcelable("staticType", staticType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
                    result.putSerializable("staticType", staticType as Serializable)
                } else {
                    // Only staticType fails loudly here. An enum class is Serializable through
                    // java.lang.Enum, so an enum takes the branch above instead.
                    throw UnsupportedOperationException(
                        StaticType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // For the nullable values, a null is still written under its key as a null entry.
                // If the class implements neither interface, the key is left out with no error.
                if (Parcelable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
                    result.putParcelable("pictureVo", pictureVo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
                    result.putSerializable("pictureVo", pictureVo as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
                    result.putParcelable("videoVo", videoVo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
                    result.putSerializable("videoVo", videoVo as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
                    result.putParcelable("pdfVo", pdfVo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
                    result.putSerializable("pdfVo", pdfVo as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
                    result.putParcelable("txtVo", txtVo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
                    result.putSerializable("txtVo", txtVo as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
                    result.putParcelable("webVo", webVo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
                    result.putSerializable("webVo", webVo as Serializable?)
                }
                // The flag is stored as a primitive boolean, so it is always present in the
                // Bundle.
                result.putBoolean("isFormEdit", isFormEdit)
                if (Parcelable::class.java.isAssignableFrom(MaterialVo::class.java)) {
                    result.putParcelable("backgroundPicture", backgroundPicture as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MaterialVo::class.java)) {
                    result.putSerializable("backgroundPicture", backgroundPicture as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * Parameters are passed straight through in constructor order. Swapping two same-typed
         * nullable arguments would compile but store the values under the wrong keys.
         */
        fun toAction(
            staticType: StaticType,
            pictureVo: PicturesProgramVo?,
            videoVo: VideosProgramVo?,
            pdfVo: PDFProgramVo?,
            txtVo: TxtProgramVo?,
            webVo: WebProgramVo?, isFormEdit: Boolean, backgroundPicture: MaterialVo?
        ): NavDirections {
            return ActionTxtProgramSettingFragmentToSelectMaterialFragment(
                staticType, pictureVo, videoVo,
                pdfVo, txtVo, webVo, isFormEdit, backgroundPicture
            )
        }
    }
}
