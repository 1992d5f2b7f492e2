/*
 * Builds the navigation action from the video program settings screen to material selection and
 * packs its arguments into a Bundle. The data class holds the eight arguments. Its arguments
 * getter stores each one under a key named after the property. It picks putParcelable or
 * putSerializable by whether the declared class implements Parcelable, which is checked first, or
 * Serializable. Callers get the action as NavDirections through the companion factory.
 */
package app.inject.services.playback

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

class VideoProgramSettingFragmentDirections {
  data class ActionVideoProgramSettingFragmentToSelectMaterialFragment(
    val staticType: StaticType?,
    val pictureVo: PicturesProgramVo?,
    val videoVo: VideosProgramVo?,
    val pdfVo: PDFProgramVo?,
    val txtVo: TxtProgramVo?,
    val webVo: WebProgramVo?,
    val isFormEdit: Boolean,
    val backgroundPicture: MaterialVo?
  ) : NavDirections {
    /**
     * Navigation resolves this id to the destination, so it has to match the action defined in the
     * navigation graph.
     */
    override val actionId: Int get() = R.id.action_videoProgramSettingFragment_to_selectMaterialFragment

    /**
     * The suppression covers the casts below, which convert each property to whichever interface
     * its declared class was found to implement.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Only staticType is enforced. If StaticType implements neither interface, building the
      // bundle throws UnsupportedOperationException. Any other object argument is simply left out
      // in that case.
      if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putParcelable("staticType", this.staticType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putSerializable("staticType", this.staticType as Serializable)
      } else {
        throw UnsupportedOperationException(StaticType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Nullable casts let a null program object be stored under its key.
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
      // isFormEdit is a primitive and is always stored.
      result.putBoolean("isFormEdit", this.isFormEdit)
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
     * Returns the data class typed as NavDirections, so callers can pass it straight to navigate.
     */
    public fun actionToSelectMaterial(
      staticType: StaticType?,
      pictureVo: PicturesProgramVo?,
      videoVo: VideosProgramVo?,
      pdfVo: PDFProgramVo?,
      txtVo: TxtProgramVo?,
      webVo: WebProgramVo?,
      isFormEdit: Boolean,
      backgroundPicture: MaterialVo?
    ): NavDirections = ActionVideoProgramSettingFragmentToSelectMaterialFragment(staticType, pictureVo,
        videoVo, pdfVo, txtVo, webVo, isFormEdit, backgroundPicture)
  }
}
