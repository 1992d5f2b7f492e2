/*
 * Builds the navigation action that carries a ProgramInfoVo from program creation to the template
 * choice screen. The companion factory toChooseTemplate wraps the value in
 * ActionCreateProgramToChooseTemplate. That object's actionId names the navigation action, and its
 * arguments bundle stores the value under the key "newProgramInfo".
 */
package app.program.create

import android.os.Bundle
import android.os.Parcelable
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import androidx.navigation.NavDirections
import java.io.Serializable

class CreateProgramFragmentDirections {


  class ActionCreateProgramToChooseTemplate(
    val programInfo: ProgramInfoVo?
  ) : NavDirections {
    override val actionId: Int get() {
      return R.id.action_createProgramFragment_to_chooseTemplateFragment
    }

    override val arguments: Bundle get() {
      val result = Bundle()
      // The branch is chosen from the declared class, not the value, so every instance takes the
      // same path. If ProgramInfoVo implements neither interface, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putParcelable("newProgramInfo", this.programInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
        result.putSerializable("newProgramInfo", this.programInfo as Serializable)
      } else {
        throw UnsupportedOperationException(ProgramInfoVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Equality and hashCode depend only on programInfo, so two actions with equal info compare
     * equal, and a null info hashes to zero.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionCreateProgramToChooseTemplate

      if (programInfo != other.programInfo) return false

      return true
    }

    override fun hashCode(): Int {
      return programInfo?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "ActionCreateProgramFragmentToChooseTemplateFragment(newProgramInfo=$programInfo)"
    }
  }

  companion object {
    fun toChooseTemplate(
      programInfo: ProgramInfoVo?
    ): NavDirections = ActionCreateProgramToChooseTemplate(programInfo)
  }
}
