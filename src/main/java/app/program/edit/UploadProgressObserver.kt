/*
 * Tracks a material upload through its LoadProgress phases and shows a "loaded/total" counter in a
 * progress dialog. Start clears the error list and opens the dialog, Success updates the counter,
 * and Failure appends the error. Complete closes the dialog and exits at once when every item
 * loaded. Otherwise it sorts the collected errors: matching ones show an error message, and any
 * others open a prompt whose cancel returns to mainFragment and whose confirm exits the screen.
 */
package app.program.edit

import android.app.Dialog
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.Result
import app.error.ErrorMapper
import app.ui.program.detail.LoadProgress
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import log.core.Logger
import widget.dialog.SimpleDialog

/**
 * items is passed in by the caller and is cleared only on Start, so it collects errors from the
 * latest Start onward.
 */
class UploadProgressObserver<T>(private val fragment: EditProgramFragment, private val items: MutableList<Result.Error>, private val progressView: TextView, private val dialog: Dialog) : Observer<T> {
    override fun onChanged(it: T) {
        val progress = it as LoadProgress
        when (progress.state) {
            LoadProgress.Phase.Start -> {
                items.clear()
                // For example, a run of 5 items shows "0/5" here, and a later Success shows "3/5".
                val progressText = "0/" + progress.totalCount
                progressView.text = progressText
                dialog.show()
            }
            LoadProgress.Phase.Success -> {
                val progressText = progress.loadedCount.toString() + "/" + progress.totalCount
                progressView.text = progressText
            }
            LoadProgress.Phase.Failure -> {
                Logger.d("ProgramDetailViewModel", "Failure")
                items.add(progress.error!!)
            }
            LoadProgress.Phase.Complete -> {
                Logger.d("ProgramDetailViewModel", "Complete")
                dialog.dismiss()
                // A full count needs no prompt. An errorCode of 2 picks exitWithReload, any other
                // value picks exitWithoutReload, and the error handling below is skipped.
                if (progress.loadedCount == progress.totalCount) {
                    if (progress.errorCode == 2) {
                        fragment.getViewModel().exitWithReload()
                    } else {
                        fragment.getViewModel().exitWithoutReload()
                    }
                    return
                }
                // Keeps errors that match the listed ISAPI status and sub-code, the listed HCP
                // codes or any value in ErrorMapper.uploadErrorCodes; any other error kind never
                // matches.
                val repeatItems = items.filter { error ->
                    when (error) {
                        is Result.Error.IsapiError -> {
                            error.statusCode == 82 && error.subCode == "materialNameConflict"
                        }
                        is Result.Error.HcpError -> {
                            error.errorCode == 200 ||
                                    error.errorCode == 293 ||
                                    error.errorCode == 11623 ||
                                    error.errorCode == -1 ||
                                    ErrorMapper.uploadErrorCodes.containsValue(error.errorCode)
                        }
                        else -> false
                    }
                }
                if (repeatItems.isNotEmpty()) {
                    // The message shows the first collected error, taken from items rather than
                    // from repeatItems.
                    val firstError = items.first()
                    ErrorMapper.showError(fragment, firstError)
                }
                //存在其他错误时提示重新上传
                if (repeatItems.size < items.size) {
                    // For example, 3 errors with 1 match give 1 < 3, so the prompt appears; if all
                    // 3 match, only the error message is shown.
                    val repeatTip = fragment.getString(R.string.kMaterialUploadAgain)
                    val cancel = fragment.getString(R.string.kCancel)
                    val confirm = fragment.getString(R.string.kConfirm)
                    SimpleDialog(fragment.requireActivity()).apply {
                        val contentView = TextView(fragment.requireActivity())

                        val style = ViewUtils.styleText(
                            contentView, R.color.text_color_normal,
                            repeatTip, Gravity.CENTER, 16f
                        )

                        ViewUtils.layoutText(
                            contentView, 24f, style, style,
                            this@apply, contentView,
                        )
                        this@apply.setLeftText(cancel)
                        this@apply.setRightText(confirm)
                        // Cancel dismisses the progress dialog, pops back to mainFragment keeping
                        // it, and closes this prompt.
                        this@apply.leftListener = SimpleDialog.OnButtonClickListener { each ->
                            dialog.dismiss()
                            val navController =
                                NavHostFragment.findNavController(fragment)
                            navController.popBackStack(R.id.mainFragment, false)
                            //触发按钮消失动画
                            each.dismissWithAnimation(false)
                        }
                        this@apply.setRightTextColor(R.color.colorPrimary)
                        // Confirm exits with the same errorCode rule as a full upload.
                        this@apply.rightListener = SimpleDialog.OnButtonClickListener { each ->
                            if (progress.errorCode == 2) {
                                fragment.getViewModel().exitWithReload()
                            } else {
                                fragment.getViewModel().exitWithoutReload()
                            }
                            //触发按钮消失动画
                            each.dismissWithAnimation(false)
                        }
                        show()
                    }
                }
            }
            else -> {}
        }
    }
}
