/*
 * Navigation actions from the program search screen to the edit and release destinations. Each
 * action packs its arguments into a Bundle under fixed string keys. The companion factories are
 * the entry points and return the nested classes typed as NavDirections. equals and hashCode cover
 * every argument, so two actions built from the same values compare equal.
 */
package app.program.release

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class ProgramNavDirections {
    /**
     * Arguments for opening a program for editing: its id, two screen program numbers, and a
     * nullable type and name.
     */
    class EditProgramFragmentAction(
        private val id: Int,
        private val firstScreenProgramNo: Int,
        private val secondScreenProgramNo: Int,
        private val programType: String?,
        private val programName: String?
    ) : NavDirections {
        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect later
         * reads. The keys must match what the receiving destination reads, and null strings are
         * stored as null.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putInt("id", id)
            putInt("firstScreenProgramNo", firstScreenProgramNo)
            putInt("secondScreenProgramNo", secondScreenProgramNo)
            putString("programType", programType)
            putString("programName", programName)
        }

        override val actionId: Int get() = R.id.action_programSearchFragment_to_editProgramFragment

        /**
         * Compares fields in declaration order and stops at the first mismatch; an object of any
         * other class is never equal.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is EditProgramFragmentAction -> false
            id != other.id -> false
            firstScreenProgramNo != other.firstScreenProgramNo -> false
            secondScreenProgramNo != other.secondScreenProgramNo -> false
            programType != other.programType -> false
            else -> programName == other.programName
        }

        /**
         * This is a 31-multiplier hash in which each null string adds 0. For example, all ints set
         * to 0 with both strings null give 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + firstScreenProgramNo.hashCode()
            result = 31 * result + secondScreenProgramNo.hashCode()
            result = 31 * result + (programType?.hashCode() ?: 0)
            return 31 * result + (programName?.hashCode() ?: 0)
        }

        override fun toString(): String =
            "ActionProgramSearchFragmentToEditProgramFragment(id=$id, firstScreenProgramNo=$firstScreenProgramNo, secondScreenProgramNo=$secondScreenProgramNo, programType=$programType, programName=$programName)"
    }

    /**
     * Release counterpart to EditProgramFragmentAction, carrying the program id, name and type
     * with the same per-read Bundle pattern.
     */
    class ReleaseFragmentAction(
        private val programId: Int,
        private val programName: String?,
        private val type: String?
    ) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            putInt("programId", programId)
            putString("programName", programName)
            putString("type", type)
        }

        override val actionId: Int get() = R.id.action_programSearchFragment_to_releaseFragment

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is ReleaseFragmentAction -> false
            programId != other.programId -> false
            programName != other.programName -> false
            else -> type == other.type
        }

        /**
         * For example, programId 1 with both strings null gives 31 * (31 * 1 + 0) + 0 = 961.
         */
        override fun hashCode(): Int {
            var result = programId.hashCode()
            result = 31 * result + (programName?.hashCode() ?: 0)
            return 31 * result + (type?.hashCode() ?: 0)
        }

        override fun toString(): String =
            "ActionProgramSearchFragmentToReleaseFragment(programId=$programId, programName=$programName, type=$type)"
    }

    /**
     * Callers build actions here; the NavDirections return type hides which nested class is
     * created.
     */
    companion object {
        fun actionProgramSearchFragmentToReleaseFragment(
            programId: Int,
            programName: String?,
            type: String?
        ): NavDirections = ReleaseFragmentAction(programId, programName, type)

        fun actionProgramSearchFragmentToEditProgramFragment(
            id: Int,
            firstScreenProgramNo: Int,
            secondScreenProgramNo: Int,
            programType: String?,
            programName: String?
        ): NavDirections = EditProgramFragmentAction(id, firstScreenProgramNo, secondScreenProgramNo, programType, programName)
    }
}
