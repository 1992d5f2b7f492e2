/*
 * Hides the soft keyboard, then leaves the post-message screen through its NavController's
 * navigateUp.
 */
package app.inject.bindings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.util.hideKeyboard
import com.hikvision.infopub.ui.postmessage.PostMessageFragment

class NavigateUpClickListener(
    val fragment: PostMessageFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.hideKeyboard()
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
