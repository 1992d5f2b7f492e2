/*
 * Builds navigation directions from the about screen to the open-source screen and to the
 * service-item screen. Each action carries only its action id and passes no arguments.
 */
package app.injection.common

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class AboutFragmentDirections private constructor() {
  companion object {
    public fun actionToOpenSource(): NavDirections = ActionOnlyNavDirections(R.id.action_aboutFragment_to_openSourceFragment)

    public fun actionToServiceItem(): NavDirections = ActionOnlyNavDirections(R.id.action_aboutFragment_to_serviceItemFragment)
  }
}
