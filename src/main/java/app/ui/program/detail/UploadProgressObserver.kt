/*
 * Drives the material upload progress dialog from LoadProgress events and decides what follows
 * once uploading ends. Start clears the error list and shows the dialog, Success updates the
 * loaded/total counter, and Failure collects the error. Complete closes the dialog, then either
 * proceeds to publish or save, or reports the collected errors. errorList is cleared at each Start
 * because Complete counts over everything gathered since then.
 */
package app.ui.program.detail

import android.app.Dialog
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.common.data.Result
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import log.core.LogRegistry
import widget.dialog.SimpleDialog

class UploadProgressObserver<T>(
        private val fragment: ProgramDetailFragment,
        private val errorList: MutableList<Result.Error>,
        private val tvProgress: TextView,
        private val dialog: Dialog) : Observer<T> {
    override fun onChanged(t: T?) {
        // A value that is not a LoadProgress throws ClassCastException; after the cast, t is
        // smart-cast for the rest of the method.
        t as LoadProgress
        when (t.state) {
            LoadProgress.Phase.Start -> {
                errorList.clear()
                // The counter starts at zero over the total, for example "0/5".
                tvProgress.text = StringBuilder("0/").append(t.totalCount).toString()
                dialog.show()
            }
            LoadProgress.Phase.Success -> {
                tvProgress.text = t.loadedCount.toString() + "/" + t.totalCount
            }
            LoadProgress.Phase.Failure -> {
                LogRegistry.d(TAG, "Failure")
                // A Failure event must carry an error, or !! throws.
                errorList.add(t.error!!)
            }
            LoadProgress.Phase.Complete -> {
                LogRegistry.d(TAG, "Complete")
                dialog.dismiss()
                // Only a complete upload proceeds directly. errorCode 2 selects publishProgram and
                // any other code selects saveProgram, the same choice the confirm button makes
                // below.
                if (t.loadedCount == t.totalCount) {
                    if (t.errorCode == 2) {
                        viewModelOf(fragment).publishProgram()
                    } else {
                        viewModelOf(fragment).saveProgram()
                    }
                } else {
                    // Errors matched here are reported directly and the rest lead to the retry
                    // prompt. Matches are IsapiError status 82 with subCode materialNameConflict,
                    // or HcpError codes 200, 293, 11623 and -1, or any code among
                    // uploadErrorCodes' values.
                    val conflictCount = errorList.count {
                        (it is Result.Error.IsapiError && it.statusCode == 82 && it.subCode == "materialNameConflict") ||
                                (it is Result.Error.HcpError && (it.errorCode == 200 || it.errorCode == 293
                                        || it.errorCode == 11623 || it.errorCode == -1
                                        || ErrorMapper.uploadErrorCodes.containsValue(it.errorCode)))
                    }
                    if (conflictCount > 0) {
                        // Shows the first collected error, which need not be one of the matched
                        // ones.
                        ErrorMapper.showError(fragment, errorList.first())
                    }
                    // For example, 3 errors with 1 match show the error and then the prompt, while
                    // 2 errors that both match show only the error.
                    if (conflictCount < errorList.size) {
                        val msg = fragment.getString(R.string.kMaterialUploadAgain)
                        val leftText = fragment.getString(R.string.kCancel)
                        val rightText = fragment.getString(R.string.kConfirm)
                        SimpleDialog(fragment.requireActivity()).apply {
                            TextView(fragment.requireActivity()).let {
                                val padding = app.util.ViewUtils.styleText(it, R.color.text_color_normal, msg, 17, 16.0f)
                                app.util.ViewUtils.layoutText(it, 24.0f, padding, padding, this, it)
                            }
                            this.leftText = leftText
                            this.rightText = rightText
                            // Cancel dismisses the progress dialog and pops back to mainFragment,
                            // keeping mainFragment on the stack.
                            this.leftListener = SimpleDialog.OnButtonClickListener {
                                dialog.dismiss()
                                fragment.findNavController().popBackStack(R.id.mainFragment, false)
                                it.dismissWithAnimation(false)
                            }
                            this.setRightTextColor(R.color.colorPrimary)
                            // Confirm goes on to publish or save even though some uploads failed.
                            this.rightListener = SimpleDialog.OnButtonClickListener {
                                if (t.errorCode == 2) {
                                    viewModelOf(fragment).publishProgram()
                                } else {
                                    viewModelOf(fragment).saveProgram()
                                }
                                it.dismissWithAnimation(false)
                            }
                        }.show()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ProgramDetailViewModel"
    }

}
