/*
 * Holds the five navigation arguments of the edit-program screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. A missing id, programType or programName throws
 * IllegalArgumentException. The two screen program numbers fall back to -1 when their keys are
 * absent.
 */
package app.program.edit

import android.os.Bundle
import androidx.navigation.NavArgs

public data class EditProgramFragmentArgs(
  public val id: Int,
  public val firstScreenProgramNo: Int,
  public val secondScreenProgramNo: Int,
  public val programType: String?,
  public val programName: String?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EditProgramFragmentArgs {
      // The bundle's class loader is set before any read, so unparcelling uses this class's
      // loader.
      bundle.setClassLoader(EditProgramFragmentArgs::class.java.classLoader)
      val __id : Int
      if (bundle.containsKey("id")) {
        __id = bundle.getInt("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __firstScreenProgramNo : Int
      if (bundle.containsKey("firstScreenProgramNo")) {
        __firstScreenProgramNo = bundle.getInt("firstScreenProgramNo")
      } else {
        // For example, a bundle without firstScreenProgramNo yields firstScreenProgramNo = -1
        // instead of an exception.
        __firstScreenProgramNo = -1
      }
      val __secondScreenProgramNo : Int
      if (bundle.containsKey("secondScreenProgramNo")) {
        __secondScreenProgramNo = bundle.getInt("secondScreenProgramNo")
      } else {
        __secondScreenProgramNo = -1
      }
      // Only a missing key throws; a key present with a null value passes, so programType and
      // programName can still be null.
      val __programType : String?
      if (bundle.containsKey("programType")) {
        __programType = bundle.getString("programType")
      } else {
        throw IllegalArgumentException("Required argument \"programType\" is missing and does not have an android:defaultValue")
      }
      val __programName : String?
      if (bundle.containsKey("programName")) {
        __programName = bundle.getString("programName")
      } else {
        throw IllegalArgumentException("Required argument \"programName\" is missing and does not have an android:defaultValue")
      }
      return EditProgramFragmentArgs(__id, __firstScreenProgramNo, __secondScreenProgramNo,
          __programType, __programName)
    }
  }
}
