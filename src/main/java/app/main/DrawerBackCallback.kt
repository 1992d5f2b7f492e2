/*
 * Back-press handler that closes the start drawer of the MainFragment's layout when it is open;
 * DrawerListener enables it while the drawer is open and disables it once the drawer is closed.
 */
package app.main

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.hikvision.ralrato.R
import com.hikvision.ralrato.ui.MainFragment

class DrawerBackCallback(
    val fragment: MainFragment,
    enabled: Boolean
) :
    OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        if (fragment.requireView().findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(
                GravityCompat.START
            )
        ) {
            fragment.requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        }
    }

}
