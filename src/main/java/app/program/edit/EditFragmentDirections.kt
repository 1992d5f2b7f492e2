/*
 * Builds the navigation actions that leave the edit screen. Each companion function wraps its
 * arguments in a NavDirections object whose actionId names the route and whose arguments getter
 * packs the values into a Bundle under fixed keys. The receiving screens read those same keys
 * back, so a key renamed here must be renamed there too. equals, hashCode and toString each cover
 * every constructor property, so two actions with equal arguments are interchangeable.
 */
package app.program.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import java.io.Serializable

class EditFragmentDirections {
  public companion object {
    /**
     * insideId is stored as templateId and outsideId as programId, so the Bundle keys differ from
     * these parameter names.
     */
    public fun actionToProgramContent(
      insideId: Int,
      outsideId: Int,
      program: ProgramInfoVo?,
      page: PageVo?
    ): NavDirections =
        ActionEditFragmentToProgramContentFragment(insideId,outsideId,program,page)

    public fun actionToChooseTemplate(newProgramInfo: ProgramInfoVo?): NavDirections =
        ActionEditFragmentToChooseTemplateFragment(newProgramInfo)

    public fun actionToRelease(
      programId: Int,
      programName: String?,
      type: String?
    ): NavDirections = ActionEditFragmentToReleaseFragment(programId,programName,type)
  }

  class ActionEditFragmentToProgramContentFragment(
    public val templateId: Int,
    public val programId: Int,
    public val newProgramInfo: ProgramInfoVo?,
    public val page: PageVo?
  ) : NavDirections {
    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle do not flow back
     * into the action.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("templateId", this.templateId)
      result.putInt("programId", this.programId)
      // Each object argument is stored as Parcelable when its class implements that interface,
      // otherwise as Serializable. If the class implements neither, the key is left out of the
      // Bundle. Null is accepted for both arguments.
      if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putParcelable("newProgramInfo", this.newProgramInfo as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putSerializable("newProgramInfo", this.newProgramInfo as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(PageVo::class.java)) {
        result.putParcelable("page", this.page as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PageVo::class.java)) {
        result.putSerializable("page", this.page as Serializable?)
      }
      return result
    }

    public override val actionId: Int get() = R.id.action_editFragment_to_programContentFragment

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditFragmentToProgramContentFragment) return false
      if (this.templateId != other.templateId) return false
      if (this.programId != other.programId) return false
      if (this.newProgramInfo != other.newProgramInfo) return false
      if (this.page != other.page) return false
      return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme over the same fields equals
     * compares, using 0 for a null object, so equal actions always get equal hash codes.
     */
    public override fun hashCode(): Int {
      var result = templateId
      result = 31 * result + programId
      result = 31 * result + (newProgramInfo?.hashCode() ?: 0)
      result = 31 * result + (page?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionEditFragmentToProgramContentFragment(templateId=$templateId, programId=$programId, newProgramInfo=$newProgramInfo, page=$page)"
    }
  }

  class ActionEditFragmentToChooseTemplateFragment(
    public val newProgramInfo: ProgramInfoVo?
  ) : NavDirections {
    public override val arguments: Bundle get() {
      val result = Bundle()
      // Unlike the content action, a class that is neither Parcelable nor Serializable makes this
      // getter throw UnsupportedOperationException instead of skipping the key.
      if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putParcelable("newProgramInfo", this.newProgramInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putSerializable("newProgramInfo", this.newProgramInfo as Serializable)
      } else {
        throw UnsupportedOperationException(ProgramInfoVo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override val actionId: Int get() = R.id.action_editFragment_to_chooseTemplateFragment

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditFragmentToChooseTemplateFragment) return false
      if (this.newProgramInfo != other.newProgramInfo) return false
      return true
    }

    public override fun hashCode(): Int {
      // With a single field, the hash is just that field's hash, or 0 when it is null.
      var result = newProgramInfo?.hashCode() ?: 0
      return result
    }

    public override fun toString(): String {
      return "ActionEditFragmentToChooseTemplateFragment(newProgramInfo=$newProgramInfo)"
    }
  }

  class ActionEditFragmentToReleaseFragment(
    public val programId: Int,
    public val programName: String?,
    public val type: String?
  ) : NavDirections {
    /**
     * The strings are put directly; a null programName or type is stored as a null value, so its
     * key is still present in the Bundle.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("programId", this.programId)
      result.putString("programName", this.programName)
      result.putString("type", this.type)
      return result
    }

    public override val actionId: Int get() = R.id.action_editFragment_toReleaseFragment

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditFragmentToReleaseFragment) return false
      if (this.programId != other.programId) return false
      if (this.programName != other.programName) return false
      if (this.type != other.type) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = programId
      result = 31 * result + (programName?.hashCode() ?: 0)
      result = 31 * result + (type?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionEditFragmentToReleaseFragment(programId=$programId, programName=$programName, type=$type)"
    }
  }
}
