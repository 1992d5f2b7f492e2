/*
 * Builds navigation directions from the terminal search screen to the terminal detail screen. The
 * companion's createAction is the only way to get an instance. It wraps the id, terminal type and
 * serial number in a private action, and that action builds a new arguments bundle on each read.
 */
package app.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.TerminalType
import java.io.Serializable

public class TerminalSearchFragmentDirections private constructor() {
  public companion object {
    public fun createAction(
      id: Int,
      terminalType: TerminalType,
      serialNo: String,
    ): NavDirections = ActionTerminalSearchFragmentToTerminalDetailFragment(id, terminalType,
        serialNo)
  }

  private class ActionTerminalSearchFragmentToTerminalDetailFragment(
    public val id: Int,
    public val terminalType: TerminalType,
    public val serialNo: String,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_terminalSearchFragment_to_terminalDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        // The terminal type is stored as Parcelable when its class implements it, otherwise as
        // Serializable. Parcelable wins when both apply. A type with neither throws when arguments
        // is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(TerminalType::class.java)) {
          result.putParcelable("terminalType", this.terminalType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalType::class.java)) {
          result.putSerializable("terminalType", this.terminalType as Serializable)
        } else {
          throw UnsupportedOperationException(TerminalType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("serialNo", this.serialNo)
        return result
      }

    /**
     * Two actions are equal only when they are the same class and have equal id, terminal type and
     * serial number, which matches hashCode below.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionTerminalSearchFragmentToTerminalDetailFragment

      if (id != other.id) return false
      if (terminalType != other.terminalType) return false
      if (serialNo != other.serialNo) return false

      return true
    }

    /**
     * Combines the three fields with a multiplier of 31. For example, id 2 gives 31 × 2 = 62 plus
     * the type's hash, and that sum is multiplied by 31 again before the serial number's hash is
     * added.
     */
    public override fun hashCode(): Int {
      var result = id
      result = 31 * result + terminalType.hashCode()
      result = 31 * result + serialNo.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionTerminalSearchFragmentToTerminalDetailFragment(id=$id, terminalType=$terminalType," +
        " serialNo=$serialNo)"
  }
}
