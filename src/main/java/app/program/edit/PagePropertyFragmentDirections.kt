/*
 * Builds the navigation action that opens the material selection screen, carrying a content type,
 * five optional program value objects, an edit flag and an optional background picture. Callers
 * get a `NavDirections` only from the companion factory, which wraps the arguments in a private
 * data class. The navigation library reads `actionId` to pick the graph action and `arguments` to
 * get the Bundle. The Bundle is built again on every read of `arguments`, storing each object as
 * Parcelable or Serializable depending on what its class implements.
 */
package app.program.edit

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

class PagePropertyFragmentDirections {
  /**
   * Being a data class, two actions with equal arguments compare equal.
   */
  private data class ActionPagePropertyFragmentToSelectMaterialFragment(
    val staticType: StaticType,
    val pictureVo: PicturesProgramVo?,
    val videoVo: VideosProgramVo?,
    val pdfVo: PDFProgramVo?,
    val txtVo: TxtProgramVo?,
    val webVo: WebProgramVo?,
    val isFormEdit: Boolean,
    val backgroundPicture: MaterialVo?
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      // The test is on the declared class, not on the value, so every call takes the same branch.
      // A Kotlin enum passes through the Serializable branch, because it extends `java.lang.Enum`.
      if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putParcelable("staticType", this.staticType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putSerializable("staticType", this.staticType as Serializable)
      } else {
        // `staticType` is required, so a type that can be stored neither way makes every read of
        // `arguments` throw.
        throw UnsupportedOperationException(StaticType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The optional objects have no else branch: a type that is neither Parcelable nor
      // Serializable leaves its key out of the Bundle without an error. A null value is still
      // written under its key through the nullable cast.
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
      // Written as a primitive, so this key is present in every Bundle.
      result.putBoolean("isFormEdit", this.isFormEdit)
      if (Parcelable::class.java.isAssignableFrom(MaterialVo::class.java)) {
        result.putParcelable("backgroundPicture", this.backgroundPicture as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MaterialVo::class.java)) {
        result.putSerializable("backgroundPicture", this.backgroundPicture as Serializable?)
      }
      return result
    }

    /**
     * Resource id of the graph action that the navigation controller follows.
     */
    override val actionId: Int get() = R.id.action_pagePropertyFragment_to_selectMaterialFragment
  }

  companion object {
    /**
     * The factory's parameters pass to the private class in the same order.
     */
    fun actionToSelectMaterial(
      staticType: StaticType,
      pictureVo: PicturesProgramVo?,
      videoVo: VideosProgramVo?,
      pdfVo: PDFProgramVo?,
      txtVo: TxtProgramVo?,
      webVo: WebProgramVo?,
      isFormEdit: Boolean,
      backgroundPicture: MaterialVo?
    ): NavDirections = ActionPagePropertyFragmentToSelectMaterialFragment(
        staticType, pictureVo, videoVo, pdfVo, txtVo, webVo, isFormEdit, backgroundPicture
    )
  }
}
