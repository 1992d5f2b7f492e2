package app.main.plan

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the release plan editor: the id of the plan to edit.
 */
data class EditReleasePlanFragmentArgs(
    val planId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("planId", this.planId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditReleasePlanFragmentArgs {
            bundle.setClassLoader(EditReleasePlanFragmentArgs::class.java.classLoader)
            // getInt gives 0 for a missing key, so the key is checked first.
            if (!bundle.containsKey("planId")) {
                throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
            }
            return EditReleasePlanFragmentArgs(bundle.getInt("planId"))
        }
    }
}
