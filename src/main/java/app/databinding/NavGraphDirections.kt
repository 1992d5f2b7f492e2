package app.databinding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

/**
 * The nav graph's global actions, usable from any destination.
 */
class NavGraphDirections private constructor() {
  companion object {
    fun loginAction(): NavDirections = ActionOnlyNavDirections(R.id.action_global_loginFragment)
  }
}
