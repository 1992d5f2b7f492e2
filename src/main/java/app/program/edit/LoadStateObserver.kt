/*
 * Observes a one-shot save result and drives the edit screen from it. Loading shows a progress
 * dialog, failure shows an error, and success may upload a snapshot before moving to the release
 * screen with a timed success notice. Each emission is unwrapped with take(), and a null result is
 * ignored. The success work runs in a coroutine on the fragment's lifecycleScope, so it is
 * cancelled with the fragment's lifecycle.
 */
package app.program.edit

import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ActionRunnable
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import app.util.createInfoDialog
import app.util.obtainSearchViewModel
import kotlinx.coroutines.launch
import log.once.OneShot

/**
 * 节目编辑页面保存请求的结果监听；成功后跳转至发布界面
 */
class LoadStateObserver<T>(
    val fragment: EditProgramFragment,
    val dialog: Dialog?
) : Observer<T> {

    override fun onChanged(t: T) {
        // These are unchecked casts: the observed value must be a OneShot whose content is a
        // Resource, or a ClassCastException is thrown.
        val result = (t as OneShot<*>).take() as Resource<*>?
        if (result != null) {
            when (result.state) {
                NetworkStatus.LOADING -> {
                    dialog?.show()
                }
                NetworkStatus.FAILED -> {
                    /**
                     * 未保存时，弹窗错误信息
                     */
                    dialog?.dismiss()
                    ErrorMapper.showError(fragment, result.error!!)
                }

                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    // The saved program id arrives as a Number, so both 42L and 42.0 become 42.
                    val programId = (result.data!! as Number).toInt()
                    /**
                     * 保存成功后，跳转至发布界面
                     */
                    fragment.lifecycleScope.launch {
                        // The snapshot upload only runs when insideProgramInfo is set, and the
                        // progress dialog is shown again around it.
                        if (EditProgramFragment.getViewModelOf(fragment).insideProgramInfo != null) {
                            dialog!!.show()
                            fragment.viewModel.uploadSnapshot(programId, fragment.viewModel.insideProgramInfo)
                            dialog.hide()
                        }
                        obtainSearchViewModel(fragment).setLoading(true, true)
                        // An empty name is replaced by the default name string before it is passed
                        // to the release screen.
                        val programName = EditProgramFragment.getViewModelOf(fragment).programName.let {
                            if (it.isEmpty()) {
                                fragment.getString(R.string.kProgramNameDefault)
                            } else {
                                it
                            }
                        }
                        val newFragment = EditFragmentDirections.actionToRelease(
                            programId, programName, "NORMAL_RELEASE"
                        )
                        // Caches are cleared before navigating away from the edit screen.
                        fragment.viewModel.clearCaches()
                        NavHostFragment.findNavController(fragment).navigate(newFragment)
                        /**
                         * 保存成功提示
                         */
                        val successDialog = createInfoDialog(
                            fragment, R.drawable.success, R.string.kProgramSaveSuccessInfo
                        )
                        successDialog.show()
                        /**
                         * 展示成功几秒后关闭提示
                         */
                        val duration =
                            fragment.resources.getInteger(R.integer.info_dialog_duration).toLong()
                        // If the fragment has no view at this point, no timed dismiss is
                        // scheduled.
                        fragment.view?.postDelayed(ActionRunnable {
                            successDialog.dismiss()
                        }, duration)
                    }
                }
                else -> {}
            }
        }
    }
}
