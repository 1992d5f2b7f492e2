package app.program.release

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the release screen: the program to release, its name and the release
 * kind (e.g. "FAST_RELEASE" from the program list, "NORMAL_RELEASE" after saving a program).
 */
data class ReleaseFragmentArgs(
    val programId: Int,
    val programName: String,
    val type: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("programId", programId)
        putString("programName", programName)
        putString("type", type)
    }

    companion object {
        /**
         * Every argument is required; a missing or null one throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReleaseFragmentArgs {
            bundle.classLoader = ReleaseFragmentArgs::class.java.classLoader
            require(bundle.containsKey("programId")) { "Required argument \"programId\" is missing" }
            val programName = requireNotNull(bundle.getString("programName")) { "Argument \"programName\" is missing or null" }
            val type = requireNotNull(bundle.getString("type")) { "Argument \"type\" is missing or null" }
            return ReleaseFragmentArgs(bundle.getInt("programId"), programName, type)
        }
    }
}
