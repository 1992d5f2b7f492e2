/*
 * Provides the navigation action from the user guide screen to the login screen; the private
 * constructor keeps the class from being instantiated.
 */
package app.navigation.guide

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class UserGuideDirections private constructor() {
  companion object {
    fun toLogin(): NavDirections = ActionOnlyNavDirections(
        R.id.action_userGuide_fragment_to_loginFragment)
  }
}
