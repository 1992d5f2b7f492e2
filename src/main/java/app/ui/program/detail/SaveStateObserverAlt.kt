/*
 * Handles the same one-shot save results as SaveStateObserver, with the same LOADING and FAILED
 * handling. After a successful snapshot upload, however, it stays on the current screen, shows the
 * success dialog and only then returns to mainFragment instead of opening the release screen.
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

class SaveStateObserverAlt<T>(private val fragment: ProgramDetailFragment,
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
                    val programId: Int = result.data as Int
                    fragment.lifecycleScope.launch {
                        dialog!!.show()
                        viewModelOf(fragment).uploadSnapshot(programId)
                        dialog.hide()
                        val infoDialog = app.util.createInfoDialog(fragment, R.drawable.success,
                                R.string.kProgramSaveSuccessInfo)
                        infoDialog.show()
                        // Resources are released and the search view model's loading is set while
                        // the success dialog is still showing.
                        viewModelOf(fragment).releaseResources()
                        app.util.obtainSearchViewModel(fragment).setLoading(true, true)
                        val dur = fragment.resources.getInteger(R.integer.info_dialog_duration).toLong()
                        // The return to mainFragment waits for the info_dialog_duration delay.
                        // popBackStack with inclusive false keeps mainFragment itself on the
                        // stack.
                        fragment.view?.postDelayed(ActionRunnable {
                            infoDialog.dismiss()
                            // isAdded is checked because the fragment may have been removed during
                            // the delay.
                            if (fragment.isAdded) fragment.findNavController().popBackStack(R.id.mainFragment, false)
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
