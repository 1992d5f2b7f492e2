/*
 * Reads the page editor's two required arguments, a page and the program info, out of a navigation
 * Bundle. equals, hashCode and toString cover both fields. fromBundle rejects any Bundle that
 * lacks either key or holds null under it.
 */
package app.program.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import java.io.Serializable

class PagePropertyFragmentArgs(
  public val page: PageVo,
  public val programInfo: ProgramInfoVo
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PagePropertyFragmentArgs) return false
    if (this.page != other.page) return false
    if (this.programInfo != other.programInfo) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = page.hashCode()
    result = 31 * result + programInfo.hashCode()
    return result
  }

  public override fun toString(): String {
    return "PagePropertyFragmentArgs(page=$page, programInfo=$programInfo)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PagePropertyFragmentArgs {
      // Setting this class's class loader lets the Bundle rebuild the app's own Parcelable or
      // Serializable classes when a value is read.
      bundle.setClassLoader(PagePropertyFragmentArgs::class.java.classLoader)
      val __page : PageVo?
      if (bundle.containsKey("page")) {
        // Either interface is accepted because bundle.get returns the stored object whichever way
        // it was put. A class that implements neither throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PageVo::class.java) ||
            Serializable::class.java.isAssignableFrom(PageVo::class.java)) {
          __page = bundle.get("page") as PageVo?
        } else {
          throw UnsupportedOperationException(PageVo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with IllegalArgumentException, the same
        // exception used for a missing key.
        if (__page == null) {
          throw IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue")
      }
      val __programInfo : ProgramInfoVo?
      if (bundle.containsKey("programInfo")) {
        if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java) ||
            Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
          // programInfo goes through the same checks as page, so a Bundle lacking either argument
          // never yields an instance.
          __programInfo = bundle.get("programInfo") as ProgramInfoVo?
        } else {
          throw UnsupportedOperationException(ProgramInfoVo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__programInfo == null) {
          throw IllegalArgumentException("Argument \"programInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"programInfo\" is missing and does not have an android:defaultValue")
      }
      return PagePropertyFragmentArgs(__page, __programInfo)
    }
  }
}
