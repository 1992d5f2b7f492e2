/*
 * Dismisses the given dialog, then pops the back stack of the navigation controller found from the
 * observer's fragment.
 */
package com.hikvision.infopub.ui.postmessage

import android.app.Dialog
import androidx.navigation.fragment.NavHostFragment

class DismissRunnable(private val dialog: Dialog, private val stateObserver: StateObserver) : Runnable {
    override fun run() {
        dialog.dismiss()
        NavHostFragment.findNavController(stateObserver.fragment).popBackStack()
    }
}
