/*
 * Builds the navigation action that leads from the template chooser to the program editor. The
 * nested action class holds a template id, a program id, optional program info and an optional
 * page. It packs them into a Bundle under fixed keys whenever arguments is read, and names the
 * destination through actionId. Callers use the companion factory, which returns the action typed
 * as NavDirections.
 */
package app.inject.providers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import java.io.Serializable

/**
 * Directions for navigation.
 */
class ChooseTemplateFragmentDirections {
    class ActionChooseTemplateFragmentToEditProgramFragment(
            @JvmField val templateId: Int,
            @JvmField val programId: Int,
            @JvmField val newProgramInfo: ProgramInfoVo?,
            @JvmField val page: PageVo?
    ) : NavDirections {
        /**
         * A new Bundle is built on every read. The keys "templateId", "programId",
         * "newProgramInfo" and "page" must match what the receiving screen reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("templateId", this.templateId)
            result.putInt("programId", this.programId)
            // A null value is still stored, because the cast to a nullable type keeps null. If the
            // type implements neither interface, the key is left out entirely.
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

        override val actionId: Int get() = R.id.action_chooseTemplateFragment_to_editProgramFragment

        /**
         * Fields are folded in with the multiplier 31, and a null object counts as 0. For example,
         * templateId 4, programId -1 and both objects null give 124-1=123, then 3813, then 118203.
         */
        override fun hashCode(): Int {
            var result = this.templateId
            result = 31 * result + this.programId
            result = 31 * result + (if (this.newProgramInfo != null)
                this.newProgramInfo.hashCode() else 0)
            result = 31 * result + (if (this.page != null) this.page.hashCode() else 0)
            return result
        }

        /**
         * Compares every field that hashCode uses, so equal actions always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ActionChooseTemplateFragmentToEditProgramFragment &&
                this.templateId == other.templateId &&
                this.programId == other.programId &&
                this.newProgramInfo == other.newProgramInfo &&
                this.page == other.page
        }

        override fun toString(): String {
            return StringBuilder("ActionChooseTemplateFragmentToEditProgramFragment(")
                .append("templateId=").append(templateId)
                .append(", programId=").append(programId)
                .append(", newProgramInfo=").append(newProgramInfo)
                .append(", page=").append(page)
                .append(")")
                .toString()
        }
    }

    companion object {
        /**
         * Wraps the four values in a new action with no further checks.
         */
        fun actionToEditProgramFragment(
            templateId: Int,
            programId: Int,
            newProgramInfo: ProgramInfoVo?,
            page: PageVo?
        ): NavDirections = ActionChooseTemplateFragmentToEditProgramFragment(templateId, programId,
            newProgramInfo, page)
    }
}
