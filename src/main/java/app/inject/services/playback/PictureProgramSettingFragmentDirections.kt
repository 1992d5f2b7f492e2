/*
 * Builds the navigation action from the picture program settings screen to material selection. The
 * action carries a content type, one optional program object per content kind, an edit flag and an
 * optional background picture. The companion factory is the only way to create one. It wraps the
 * values in a private data class whose arguments getter packs them into a new Bundle on each read.
 * Each object value is stored with putParcelable or putSerializable, chosen at runtime by which
 * interface its class implements.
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

class PictureProgramSettingFragmentDirections private constructor() {
  /**
   * Being a data class, two actions built from equal values compare equal and have equal hash
   * codes.
   */
  private data class ActionPictureProgramSettingFragmentToSelectMaterialFragment(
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
     * Navigation looks up this resource id in the graph to find the destination and transition.
     */
    override val actionId: Int
      get() = R.id.action_pictureProgramSettingFragment_to_selectMaterialFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike the other object values, staticType must have a class that implements Parcelable
        // or Serializable; otherwise reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
          result.putParcelable("staticType", this.staticType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
          result.putSerializable("staticType", this.staticType as Serializable)
        } else {
          throw UnsupportedOperationException(StaticType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Class.cast passes null through, so a null pictureVo is stored as a null entry under its
        // key. If the class implemented neither interface, the key would simply be left out rather
        // than throwing.
        if (Parcelable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
          result.putParcelable("pictureVo", Parcelable::class.java.cast(this.pictureVo))
        } else if (Serializable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
          result.putSerializable("pictureVo", this.pictureVo as Serializable?)
        }

        // videoVo follows the same pattern as pictureVo: a null value is stored as a null entry,
        // and a class with neither interface is skipped.
        if (Parcelable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
          result.putParcelable("videoVo", Parcelable::class.java.cast(this.videoVo))
        } else if (Serializable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
          result.putSerializable("videoVo", this.videoVo as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
          result.putParcelable("pdfVo", Parcelable::class.java.cast(this.pdfVo))
        } else if (Serializable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
          result.putSerializable("pdfVo", this.pdfVo as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
          result.putParcelable("txtVo", Parcelable::class.java.cast(this.txtVo))
        } else if (Serializable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
          result.putSerializable("txtVo", this.txtVo as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
          result.putParcelable("webVo", Parcelable::class.java.cast(this.webVo))
        } else if (Serializable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
          result.putSerializable("webVo", this.webVo as Serializable?)
        }

        // The edit flag is a primitive, so it is written unconditionally and the receiver always
        // finds isFormEdit.
        result.putBoolean("isFormEdit", this.isFormEdit)
        // backgroundPicture follows the same nullable pattern, stored under the key
        // backgroundPicture.
        if (Parcelable::class.java.isAssignableFrom(MaterialVo::class.java)) {
          result.putParcelable("backgroundPicture",
              Parcelable::class.java.cast(this.backgroundPicture))
        } else if (Serializable::class.java.isAssignableFrom(MaterialVo::class.java)) {
          result.putSerializable("backgroundPicture", this.backgroundPicture as Serializable?)
        }

        // A new Bundle is returned on every read, so changing it does not alter the action's
        // values.
        return result
      }
  }

  companion object {
    /**
     * Parameters are in the same order as the data class fields, and each is passed straight
     * through without checks.
     */
    fun actionToSelectMaterial(
      staticType: StaticType?,
      pictureVo: PicturesProgramVo?,
      videoVo: VideosProgramVo?,
      pdfVo: PDFProgramVo?,
      txtVo: TxtProgramVo?,
      webVo: WebProgramVo?,
      isFormEdit: Boolean,
      backgroundPicture: MaterialVo?
    ): NavDirections = ActionPictureProgramSettingFragmentToSelectMaterialFragment(staticType,
        pictureVo, videoVo, pdfVo, txtVo, webVo, isFormEdit, backgroundPicture)
  }
}
