/*
 * Ties the drawer's state to the back-press handling and the page refresh: opening and closing the
 * start drawer switch DrawerBackCallback on and off, and movement refreshes the page at
 * fragment.currentIndex.
 */
package app.main

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.hikvision.ralrato.R
import com.hikvision.ralrato.ui.MainFragment

/**
 * Refreshes the current page when the drawer starts moving while it is not open.
 */
class DrawerListener(val fragment: MainFragment, val backCallback: DrawerBackCallback) :
    DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        backCallback.isEnabled = true
    }

    override fun onDrawerClosed(drawerView: View) {
        backCallback.isEnabled = false
    }

    override fun onDrawerStateChanged(drawerState: Int) {
        // A nonzero state means dragging or settling, not idle, so a single gesture that drags and
        // then settles can refresh twice before the drawer counts as open.
        if (drawerState != 0) {
            if (!fragment.requireView().findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) {
                fragment.fragments[fragment.currentIndex].refreshData()
            }
        }
    }
}
