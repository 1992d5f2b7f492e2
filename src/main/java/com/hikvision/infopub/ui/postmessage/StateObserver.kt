/*
 * Reacts to insert results for PostMessageFragment. Loading shows the progress dialog, and failure
 * dismisses it and shows the mapped error. Success dismisses it, shows a success info dialog and,
 * after a resource-defined delay, closes that dialog and pops the back stack.
 */
package com.hikvision.infopub.ui.postmessage

import android.app.Dialog
import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import app.util.createInfoDialog
import log.once.OneShot

class StateObserver(val fragment: PostMessageFragment, private val dialog: Dialog?) : Observer<Any> {
    override fun onChanged(t: Any) {
        // Unchecked cast, so a value of another type throws here. A null from take() is ignored.
        val result = t as OneShot<Resource<Unit>>
        val resource = result.take()
        if (resource != null) {
            when (resource.state) {
                NetworkStatus.LOADING -> dialog?.show()
                NetworkStatus.FAILED -> {
                    dialog?.dismiss()
                    ErrorMapper.showError(fragment, resource.error!!)
                }
                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    // Non-null check only: null data throws before the success dialog appears.
                    resource.data!!
                    val successDialog = createInfoDialog(fragment, R.drawable.success, R.string.kTextMessageInsertSuccessInfo)
                    successDialog.show()
                    val handler = fragment.binding.root
                    // The delay is read in milliseconds from an integer resource, and the root
                    // view posts the action on the UI thread.
                    val duration = fragment.resources.getInteger(R.integer.info_dialog_duration).toLong()
                    handler.postDelayed({
                        // If the fragment is no longer added, the dialog is only dismissed and no
                        // navigation is attempted.
                        if (fragment.isAdded) DismissRunnable(successDialog, this@StateObserver).run() else successDialog.dismiss()
                    }, duration)
                }
            }
        }
    }
}
