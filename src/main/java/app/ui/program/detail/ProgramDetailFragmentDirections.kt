/*
 * Provides the navigation actions that leave the program detail screen. Each data class supplies a
 * fixed action id and builds a new Bundle whose keys the destination must read under the same
 * names. The companion factories construct these actions and return them typed as NavDirections.
 * Argument types are checked at runtime for Parcelable first, then Serializable, to pick the
 * matching Bundle put method.
 */
package app.ui.program.detail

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

class ProgramDetailFragmentDirections private constructor() {
  data class ActionProgramDetailFragmentToReleaseFragment(
    val programId: Int,
    val programName: String?,
    val type: String?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programDetailFragment_to_releaseFragment

    /**
     * Every read of arguments builds a new Bundle, and null strings are stored as null under their
     * keys.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("programId", this.programId)
      result.putString("programName", this.programName)
      result.putString("type", this.type)
      return result
    }
  }

  data class ActionProgramDetailFragmentToSelectMaterialFragment(
    val staticType: StaticType?,
    val pictureVo: PicturesProgramVo?,
    val videoVo: VideosProgramVo?,
    val pdfVo: PDFProgramVo?,
    val txtVo: TxtProgramVo?,
    val webVo: WebProgramVo?,
    val isFormEdit: Boolean,
    val backgroundPicture: MaterialVo?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programDetailFragment_to_selectMaterialFragment

    /**
     * A Parcelable type goes through putParcelable and otherwise a Serializable type through
     * putSerializable.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // staticType is cast to a non-null type in both branches, so a null value fails while the
      // Bundle is built even though the parameter is nullable. A type that implements neither
      // interface throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putParcelable("staticType", this.staticType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putSerializable("staticType", this.staticType as Serializable)
      } else {
        throw UnsupportedOperationException(StaticType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // These casts allow null, so a missing value object is stored as null. If the type
      // implemented neither interface, the key would simply be left out with no exception, unlike
      // staticType.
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
      // The boolean is always written, so the destination always finds isFormEdit.
      result.putBoolean("isFormEdit", this.isFormEdit)
      // backgroundPicture follows the same nullable Parcelable-or-Serializable rule as the value
      // objects above.
      if (Parcelable::class.java.isAssignableFrom(MaterialVo::class.java)) {
        result.putParcelable("backgroundPicture", this.backgroundPicture as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MaterialVo::class.java)) {
        result.putSerializable("backgroundPicture", this.backgroundPicture as Serializable?)
      }
      return result
    }
  }

  /**
   * Callers should create actions through these factories. The factories only forward their
   * parameters to the constructors in the same order.
   */
  companion object Actions {
    fun actionToReleaseFragment(
      programId: Int,
      programName: String?,
      type: String?
    ): NavDirections = ActionProgramDetailFragmentToReleaseFragment(programId, programName, type)

    fun actionToSelectMaterialFragment(
      staticType: StaticType?,
      pictureVo: PicturesProgramVo?,
      videoVo: VideosProgramVo?,
      pdfVo: PDFProgramVo?,
      txtVo: TxtProgramVo?,
      webVo: WebProgramVo?,
      isFormEdit: Boolean,
      backgroundPicture: MaterialVo?
    ): NavDirections = ActionProgramDetailFragmentToSelectMaterialFragment(staticType, pictureVo,
        videoVo, pdfVo, txtVo, webVo, isFormEdit, backgroundPicture)
  }
}
