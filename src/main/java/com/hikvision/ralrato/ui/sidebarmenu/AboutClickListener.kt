/*
 * Handles taps on the about screen's link rows, picking the action by the index given at
 * construction. Index 0 opens the about_url string through a VIEW intent, while 1 and 2 navigate
 * within the app through the fragment's nav controller.
 */
package com.hikvision.ralrato.ui.sidebarmenu

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.hikvision.focsign.mobile.R

import app.injection.common.AboutFragmentDirections

class AboutClickListener constructor(
    private val which: Int,
    private val fragment: AboutFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // AboutFragment passes 0 for privacy, 1 for user permission and 2 for open source; other
        // values throw.
        when(which) {
            0 -> {
                val uriUrl = Uri.parse(fragment.getString(R.string.about_url))
                val launchBrowser = Intent("android.intent.action.VIEW", uriUrl)
                fragment.startActivity(launchBrowser)
            }

            1 -> {
                val action = AboutFragmentDirections.actionToServiceItem()
                NavHostFragment.findNavController(fragment).navigate(action)
            }

            2 -> {
                val action = AboutFragmentDirections.actionToOpenSource()
                NavHostFragment.findNavController(fragment).navigate(action)
            }

            else -> throw NullPointerException()
        }
    }
}
