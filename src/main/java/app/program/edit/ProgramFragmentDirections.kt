/*
 * Builds the navigation requests that open the page-property, program-setting and
 * material-selection screens, each carrying the value objects those screens need. Each nested data
 * class pairs one fixed action id with an `arguments` getter that packs its properties into a new
 * `Bundle` under fixed string keys. The companion factories are the entry points: they build one
 * of these objects and return it as the plain `NavDirections` interface. Nothing is cached or
 * shared, so every read of `arguments` builds a new `Bundle`, and the receiving screen must read
 * each value back under the same key it was stored with.
 */
package app.program.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import java.io.Serializable

/**
 * The private constructor means this outer class is never instantiated; it only groups the nested
 * direction types and the companion factories.
 */
class ProgramFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal `page` and `programInfo` compare equal and hash
   * alike, so callers can compare two requests for the same destination and arguments.
   */
  data class ActionProgramContentFragmentToPagePropertyFragment(
    val page: PageVo,
    val programInfo: ProgramInfoVo
  ) : NavDirections {
    /**
     * The id is resolved from the generated resource class, so it has to match an action declared
     * in the app's navigation graph, or navigating with this request cannot find a route.
     */
    override val actionId: Int get() = R.id.action_programContentFragment_to_pagePropertyFragment

    /**
     * The check runs on the declared class `PageVo`, not on the runtime object, and `Parcelable`
     * wins over `Serializable` when a type implements both. The exception is thrown only when
     * `arguments` is read, not when the object is constructed. If the `page` branch throws,
     * `programInfo` is never written, because the checks run in order.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Example: if `PageVo` implements `Parcelable`, the bundle holds it under "page" through
      // `putParcelable`, and the reader must then use the matching parcelable getter with that
      // key.
      if (Parcelable::class.java.isAssignableFrom(PageVo::class.java)) {
        result.putParcelable("page", this.page as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PageVo::class.java)) {
        result.putSerializable("page", this.page as Serializable)
      } else {
        throw UnsupportedOperationException(PageVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The second required argument follows the same Parcelable-then-Serializable-else-throw
      // order, so a type that implements neither fails the whole request rather than being left
      // out.
      if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putParcelable("programInfo", this.programInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putSerializable("programInfo", this.programInfo as Serializable)
      } else {
        throw UnsupportedOperationException(ProgramInfoVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The returned bundle holds exactly two entries, "page" and "programInfo", when both types
      // can be stored.
      return result
    }
  }

  /**
   * This class and the five that follow each carry a single required value object and share the
   * same pattern: one action id, one key named after the property, and the same throw when the
   * type can be neither parcelled nor serialized.
   */
  data class ActionProgramContentFragmentToPdfProgramSettingFragment(
    val pdfProgramVo: PDFProgramVo
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programContentFragment_to_pdfProgramSettingFragment

    /**
     * `pdfProgramVo` is non-null, so the cast to `Parcelable` or `Serializable` only fails if the
     * declared type implements neither, which the else branch reports before any cast is
     * attempted.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
        result.putParcelable("pdfProgramVo", this.pdfProgramVo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
        result.putSerializable("pdfProgramVo", this.pdfProgramVo as Serializable)
      } else {
        throw UnsupportedOperationException(PDFProgramVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The key here is "webVo", the same string the material-selection request below uses for its
   * optional web value, so the two destinations read web settings under one name.
   */
  data class ActionProgramContentFragmentToWebProgramSettingFragment(
    val webVo: WebProgramVo
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programContentFragment_to_webProgramSettingFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
        result.putParcelable("webVo", this.webVo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
        result.putSerializable("webVo", this.webVo as Serializable)
      } else {
        throw UnsupportedOperationException(WebProgramVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ActionProgramContentFragmentToTxtProgramSettingFragment(
    val txtProgramVo: TxtProgramVo
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programContentFragment_to_txtProgramSettingFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
        result.putParcelable("txtProgramVo", this.txtProgramVo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
        result.putSerializable("txtProgramVo", this.txtProgramVo as Serializable)
      } else {
        throw UnsupportedOperationException(TxtProgramVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ActionProgramContentFragmentToSimpleTextProgramSettingFragment(
    val simpleTextVo: SimpleTextProgramVo
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programContentFragment_to_simpleTextProgramSettingFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SimpleTextProgramVo::class.java)) {
        result.putParcelable("simpleTextVo", this.simpleTextVo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SimpleTextProgramVo::class.java)) {
        result.putSerializable("simpleTextVo", this.simpleTextVo as Serializable)
      } else {
        throw UnsupportedOperationException(SimpleTextProgramVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ActionProgramContentFragmentToVideoProgramSettingFragment(
    val videoProgramVo: VideosProgramVo
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programContentFragment_to_videoProgramSettingFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
        result.putParcelable("videoProgramVo", this.videoProgramVo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
        result.putSerializable("videoProgramVo", this.videoProgramVo as Serializable)
      } else {
        throw UnsupportedOperationException(VideosProgramVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ActionProgramContentFragmentToPictureProgramSettingFragment(
    val pictureProgramVo: PicturesProgramVo
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_programContentFragment_to_pictureProgramSettingFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
        result.putParcelable("pictureProgramVo", this.pictureProgramVo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
        result.putSerializable("pictureProgramVo", this.pictureProgramVo as Serializable)
      } else {
        throw UnsupportedOperationException(PicturesProgramVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Unlike the classes above, this request starts from the edit-program screen, and every argument
   * except `staticType` has a default. Callers can therefore pass only the program kind that
   * applies and leave the rest null or false.
   */
  data class ActionEditProgramFragmentToSelectMaterialFragment(
    val staticType: StaticType,
    val pictureVo: PicturesProgramVo? = null,
    val videoVo: VideosProgramVo? = null,
    val pdfVo: PDFProgramVo? = null,
    val txtVo: TxtProgramVo? = null,
    val webVo: WebProgramVo? = null,
    val isFormEdit: Boolean = false,
    val backgroundPicture: MaterialVo? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_editProgramFragment_to_selectMaterialFragment

    /**
     * Only `staticType` is treated as required and can throw. Each optional value object has no
     * else branch, so a type that is neither `Parcelable` nor `Serializable` is left out of the
     * bundle without any error.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putParcelable("staticType", this.staticType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StaticType::class.java)) {
        result.putSerializable("staticType", this.staticType as Serializable)
      } else {
        throw UnsupportedOperationException(StaticType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
        // A null `pictureVo` still goes through the cast, because casting null to a nullable type
        // succeeds. The key is then written with a null value rather than skipped. Example: with
        // only `videoVo` set, the bundle holds "pictureVo", "pdfVo", "txtVo" and "webVo" as null
        // entries.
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
      // The flag is always written, so the reader finds "isFormEdit" even when the caller kept the
      // default of false.
      result.putBoolean("isFormEdit", this.isFormEdit)
      // `backgroundPicture` follows the same optional pattern, so a null material is stored under
      // its key as a null entry.
      if (Parcelable::class.java.isAssignableFrom(MaterialVo::class.java)) {
        result.putParcelable("backgroundPicture", this.backgroundPicture as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MaterialVo::class.java)) {
        result.putSerializable("backgroundPicture", this.backgroundPicture as Serializable?)
      }
      return result
    }
  }

  /**
   * The factories return the `NavDirections` interface, not the concrete data class, so callers
   * can only pass the request on and cannot read its typed properties.
   */
  companion object {
    /**
     * The arguments go straight into the constructor in the same order, `page` first, so swapping
     * them at a call site would not compile, because the two types differ.
     */
    fun actionToPageProperty(page: PageVo, programInfo: ProgramInfoVo): NavDirections =
        ActionProgramContentFragmentToPagePropertyFragment(page, programInfo)

    fun actionToPdfSetting(pdfProgramVo: PDFProgramVo): NavDirections =
        ActionProgramContentFragmentToPdfProgramSettingFragment(pdfProgramVo)

    fun actionToWebSetting(webVo: WebProgramVo): NavDirections =
        ActionProgramContentFragmentToWebProgramSettingFragment(webVo)

    fun actionToTxtSetting(txtProgramVo: TxtProgramVo): NavDirections =
        ActionProgramContentFragmentToTxtProgramSettingFragment(txtProgramVo)

    fun actionToSimpleTextSetting(simpleTextVo: SimpleTextProgramVo): NavDirections =
        ActionProgramContentFragmentToSimpleTextProgramSettingFragment(simpleTextVo)

    fun actionToVideoSetting(videoProgramVo: VideosProgramVo): NavDirections =
        ActionProgramContentFragmentToVideoProgramSettingFragment(videoProgramVo)

    /**
     * The picture-setting factory, like the others above it, performs no checks of its own. Any
     * failure to store the value appears only later, when `arguments` is read.
     */
    fun actionToPictureSetting(pictureProgramVo: PicturesProgramVo): NavDirections =
        ActionProgramContentFragmentToPictureProgramSettingFragment(pictureProgramVo)

    /**
     * The parameter names here (pictures, videos, pdf, txt, web) differ from the property names and
     * the Bundle keys (pictureVo, videoVo and so on). The arguments are passed by position, so
     * their order must match the constructor order.
     */
    fun actionToSelectMaterial(
      staticType: StaticType,
      pictures: PicturesProgramVo? = null,
      videos: VideosProgramVo? = null,
      pdf: PDFProgramVo? = null,
      txt: TxtProgramVo? = null,
      web: WebProgramVo? = null,
      fromProgram: Boolean = false,
      backgroundPicture: MaterialVo? = null
    ): NavDirections = ActionEditProgramFragmentToSelectMaterialFragment(staticType, pictures, videos, pdf,
        txt, web, fromProgram, backgroundPicture)
  }
}
