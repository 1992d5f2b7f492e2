/*
 * Observes the save result of the edit screen and drives a progress dialog from it. Each emission
 * is cast to a OneShot of Resource<Int>, and nothing happens when take() returns null. LOADING
 * shows the dialog, and FAILED hides it and shows the mapped error. SUCCESS uses the returned
 * program id to finish the save.
 */
package app.program.edit

import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.binding.BindingAdapters
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import kotlinx.coroutines.launch
import log.once.OneShot

class SaveResultObserver2<T>(val fragment: EditProgramFragment, val dialog: Dialog) : Observer<T> {
    override fun onChanged(it: T) {
        val resource = (it as OneShot<Resource<Int>?>).take()
        resource?.let { resource ->
            when (resource.state) {
                NetworkStatus.LOADING -> dialog?.show()
                NetworkStatus.FAILED -> {
                    dialog?.dismiss()
                    ErrorMapper.showError(fragment, resource.error!!)
                }
                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    // On success, data must carry the saved program id; a null throws here.
                    val programId = resource.data!!
                    // The steps run in order in the fragment's lifecycle scope. The snapshot
                    // upload happens only when insideProgramInfo is set, and it finishes before
                    // the success message, cache clearing and refresh notice.
                    fragment.lifecycleScope.launch {
                        if (fragment.getViewModel().insideProgramInfo != null) {
                            dialog.show()
                            fragment.viewModel.uploadSnapshot(programId, fragment.viewModel.insideProgramInfo)
                            dialog.hide()
                        }
                        val snackBar = BindingAdapters.createInfoDialog(fragment, R.drawable.success, R.string.kProgramSaveSuccessInfo)
                        snackBar.show()
                        fragment.getViewModel().clearCaches()
                        // 通知节目保存成功
                        BindingAdapters.rxBus(fragment).refresh(true, true)
                        val hideTime = fragment.resources.getInteger(R.integer.info_dialog_duration).toLong()
                        // After the configured info duration, the message is dismissed. If the
                        // fragment is still attached, navigation pops back to mainFragment and
                        // keeps it on the stack.
                        fragment.view?.postDelayed({
                            snackBar.dismiss()
                            if (fragment.isAdded) NavHostFragment.findNavController(fragment).popBackStack(R.id.mainFragment, false)
                        }, hideTime)
                    }
                }
                else -> {}
            }
        }
    }

}
