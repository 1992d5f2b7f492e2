/*
 * Reacts to save results for a program. LOADING shows the progress dialog, and FAILED hides it and
 * reports the error through ErrorMapper. SUCCESS uploads a snapshot for the saved program, then
 * navigates to the release screen and shows a timed success dialog. Each change unwraps a OneShot
 * with take(); a null result does nothing. The success work runs in the fragment's lifecycleScope,
 * so it stops if that scope is cancelled.
 */
package app.ui.program.detail

import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ActionRunnable
import app.error.ErrorMapper
import app.program.edit.setLoading
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import kotlinx.coroutines.launch
import log.once.OneShot

class SaveStateObserver<T>(private val fragment: ProgramDetailFragment,
                           private val dialog: Dialog?) : Observer<T> {
    override fun onChanged(t: T?) {
        val result = (t as OneShot<*>).take() as Resource<Any>?
        if (result != null) {
            when (result.state) {
                NetworkStatus.LOADING -> {
                    dialog?.show()
                }
                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    // The success payload is the saved program's id; a non-Int value throws
                    // ClassCastException here.
                    val programId: Int = result.data as Int
                    fragment.lifecycleScope.launch {
                        dialog!!.show()
                        viewModelOf(fragment).uploadSnapshot(programId)
                        dialog.hide()
                        app.util.obtainSearchViewModel(fragment).setLoading(true, true)
                        // programName is read into the action arguments before releaseResources
                        // runs on the next line.
                        val args = ProgramDetailFragmentDirections.actionToReleaseFragment(programId, viewModelOf(fragment).programName, "NORMAL_RELEASE")
                        viewModelOf(fragment).releaseResources()
                        fragment.findNavController().navigate(args)

                        val infoDialog = app.util.createInfoDialog(fragment, R.drawable.success,
                                R.string.kProgramSaveSuccessInfo)
                        infoDialog.show()
                        val dur = fragment.resources.getInteger(R.integer.info_dialog_duration).toLong()
                        // The info dialog is dismissed after info_dialog_duration, an integer
                        // resource used as milliseconds. Nothing is posted when the fragment has
                        // no view.
                        fragment.view?.postDelayed(ActionRunnable {
                            infoDialog.dismiss()
                        }, dur)
                    }
                }
                NetworkStatus.FAILED -> {
                    dialog?.dismiss()
                    ErrorMapper.showError(fragment, result.error!!)
                }
            }
        }
    }
}
