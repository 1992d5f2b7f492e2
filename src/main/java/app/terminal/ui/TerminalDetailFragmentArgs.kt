/*
 * Carries the detail screen's three required arguments, a terminal id, its type and a serial
 * number, and rebuilds them from a Bundle. fromBundle reads the keys in turn and throws
 * IllegalArgumentException at the first one that is missing or, for the two object values, null.
 * Equality and hashing use all three fields.
 */
package app.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.TerminalType
import java.io.Serializable

class TerminalDetailFragmentArgs(
        val terminalId: Int,
        val terminalType: TerminalType,
        val serialNo: String
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerminalDetailFragmentArgs) return false

        if (terminalId != other.terminalId) return false
        if (terminalType != other.terminalType) return false
        if (serialNo != other.serialNo) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with a multiplier of 31. For id 5, result starts at 5, becomes 155
        // plus the type's hash, then 31 times that plus the serial's hash, wrapping on Int
        // overflow.
        var result = terminalId
        result = 31 * result + terminalType.hashCode()
        result = 31 * result + serialNo.hashCode()
        return result
    }

    override fun toString(): String {
        return "TerminalDetailFragmentArgs(id=$terminalId, terminalType=$terminalType, serialNo=$serialNo)"
    }

    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TerminalDetailFragmentArgs {
            // Set before any get so that a Parcelable terminalType can be unparceled with this
            // class's loader.
            bundle.classLoader = TerminalDetailFragmentArgs::class.java.classLoader
            // The property terminalId is read from the key "id", which toString also labels id.
            val __id: Int
            if (bundle.containsKey("id")) {
                // getInt cannot return null, so unlike the other two values this one needs no null
                // check.
                __id = bundle.getInt("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __terminalType: TerminalType?
            if (bundle.containsKey("terminalType")) {
                if (Parcelable::class.java.isAssignableFrom(TerminalType::class.java) || Serializable::class.java.isAssignableFrom(TerminalType::class.java)) {
                    // bundle.get returns whatever is stored, and the cast assumes a TerminalType
                    // is under this key.
                    __terminalType = bundle.get("terminalType") as TerminalType?
                } else {
                    throw UnsupportedOperationException(TerminalType::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"terminalType\" is missing and does not have an android:defaultValue")
            }
            if (__terminalType == null) {
                throw  IllegalArgumentException("Argument \"terminalType\" is marked as non-null but was passed a null value.")
            }
            val __serialNo: String?
            if (bundle.containsKey("serialNo")) {
                __serialNo = bundle.getString("serialNo")
            } else {
                throw IllegalArgumentException("Required argument \"serialNo\" is missing and does not have an android:defaultValue")
            }
            if (__serialNo == null) {
                throw  IllegalArgumentException("Argument \"serialNo\" is marked as non-null but was passed a null value.")
            }
            return TerminalDetailFragmentArgs(__id, __terminalType, __serialNo)
        }
    }
}
