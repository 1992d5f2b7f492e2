/*
 * Holds the arguments of the program content screen and rebuilds them from a Bundle. templateId
 * and programId are required ints, and a missing key throws IllegalArgumentException.
 * newProgramInfo and page are optional and become null when their keys are missing.
 */
package app.program.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import java.io.Serializable

public data class ProgramContentFragmentArgs(
  public val templateId: Int,
  public val programId: Int,
  public val newProgramInfo: ProgramInfoVo?,
  public val page: PageVo?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProgramContentFragmentArgs {
      // The class loader is set first because ProgramInfoVo and PageVo are app classes that must
      // be found when the bundle unparcels them.
      bundle.setClassLoader(ProgramContentFragmentArgs::class.java.classLoader)
      val __templateId : Int
      if (bundle.containsKey("templateId")) {
        __templateId = bundle.getInt("templateId")
      } else {
        throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
      }
      val __programId : Int
      if (bundle.containsKey("programId")) {
        __programId = bundle.getInt("programId")
      } else {
        throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
      }
      val __newProgramInfo : ProgramInfoVo?
      if (bundle.containsKey("newProgramInfo")) {
        // This check tests the class itself, not the stored value, so every call gives the same
        // answer. The UnsupportedOperationException is reached only if ProgramInfoVo implements
        // neither interface.
        if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java) ||
            Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
          // The untyped get with a nullable cast lets a stored null pass through. A value of
          // another type throws ClassCastException.
          __newProgramInfo = bundle.get("newProgramInfo") as ProgramInfoVo?
        } else {
          throw UnsupportedOperationException(ProgramInfoVo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __newProgramInfo = null
      }
      val __page : PageVo?
      if (bundle.containsKey("page")) {
        if (Parcelable::class.java.isAssignableFrom(PageVo::class.java) ||
            Serializable::class.java.isAssignableFrom(PageVo::class.java)) {
          // The same rule as for newProgramInfo: a stored null gives a null page, and absence also
          // gives null.
          __page = bundle.get("page") as PageVo?
        } else {
          throw UnsupportedOperationException(PageVo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __page = null
      }
      return ProgramContentFragmentArgs(__templateId, __programId, __newProgramInfo, __page)
    }
  }
}
