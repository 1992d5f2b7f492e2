/*
 * Builds the three navigation actions that leave the splash screen, toward main, login or user
 * guide; they carry no arguments, and the private constructor leaves only these companion
 * functions.
 */
package app.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun toMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_mainFragment)

    fun toLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)

    fun toUserGuideFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_userGuide_fragment)
  }
}
