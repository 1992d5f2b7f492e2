/*
 * Drives the upload progress UI from LoadProgress values. Start clears the error list and opens
 * the progress dialog, Success updates the loaded/total counter, Failure records the error, and
 * Complete closes the dialog. On Complete, a full count shows a success dialog and later returns
 * to mainFragment; anything less asks whether to submit again. The caller owns failedItems, and
 * each Start clears it.
 */
package app.schedule.search

import android.app.Dialog
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.Result
import app.ui.program.detail.LoadProgress
import app.util.ViewUtils
import app.util.createInfoDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment
import log.core.LogRegistry
import widget.dialog.SimpleDialog

class UploadProgressObserver<T>(private val fragment: ReleaseScheduleFragment, private val failedItems: MutableList<Result.Error>, private val progressView: TextView, private val progressDialog: Dialog, private val viewModel: ReleaseScheduleViewModel) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws ClassCastException if this observer receives a value that is not a
        // LoadProgress.
        val progress = t as LoadProgress
        when (progress.state) {
            LoadProgress.Phase.Start -> {
                failedItems.clear()
                // The counter starts at zero, e.g. "0/5" for five items.
                progressView.text =
                    ViewUtils.newBuilder("0/").append(progress.totalCount)
                        .toString()
                progressDialog.show()
            }
            LoadProgress.Phase.Success -> {
                // For example, after the third of five items the text reads "3/5".
                progressView.text =
                    "${progress.loadedCount}/${progress.totalCount}"
            }
            LoadProgress.Phase.Failure -> {
                LogRegistry.Logger.d("ReleaseScheduleFragment", "Failure")
                // Failure events must carry an error, because !! throws on null.
                failedItems.add(progress.error!!)
            }
            LoadProgress.Phase.Complete -> {
                LogRegistry.Logger.d("ReleaseScheduleFragment", "Complete")
                progressDialog.dismiss()
                // Success is judged by counts alone: 5 loaded of 5 shows the success dialog, while
                // 4 of 5 shows the retry prompt.
                if (progress.loadedCount == progress.totalCount) {
                    val infoDialog =
                        createInfoDialog(
                            fragment,
                            R.drawable.success,
                            R.string.kScheduleReleaseSuccessInfo
                        )
                    infoDialog.show()
                    val infoDuration =
                        fragment.resources.getInteger(R.integer.info_dialog_duration)
                            .toLong()
                    // Nothing is scheduled if the view is already gone. When the delay ends,
                    // navigation is skipped if the fragment is no longer added.
                    fragment.view?.postDelayed(
                        Runnable {
                            infoDialog.dismiss()
                            if (fragment.isAdded) NavHostFragment.findNavController(fragment)
                                .popBackStack(
                                    R.id.mainFragment, false
                                )
                        },
                        infoDuration
                    )
                } else {
                    // The retry prompt is built by hand: a styled TextView becomes the dialog
                    // content, with cancel on the left and confirm on the right.
                    val message =
                        fragment.getString(R.string.kMaterialUploadAgain)
                    val cancelLabel = fragment.getString(R.string.kCancel)
                    val confirmLabel = fragment.getString(R.string.kConfirm)
                    val dialog =
                        SimpleDialog(fragment.requireActivity())
                    val contentView =
                        TextView(fragment.requireActivity())
                    val fontMetrics =
                        ViewUtils.styleText(
                            contentView,
                            R.color.text_color_normal,
                            message,
                            17,
                            16f
                        )
                    val textHeight = 24f
                    ViewUtils.layoutText(
                        contentView,
                        textHeight,
                        fontMetrics,
                        fontMetrics,
                        dialog,
                        contentView
                    )
                    dialog.setLeftText(cancelLabel)
                    dialog.setRightText(confirmLabel)
                    // Cancel gives up: it closes the progress dialog and returns to mainFragment
                    // without submitting again.
                    dialog.leftListener = object : SimpleDialog.OnButtonClickListener {
                        override fun onButtonClick(dialog: SimpleDialog) {
                            progressDialog.dismiss()
                            NavHostFragment.findNavController(fragment)
                                .popBackStack(
                                    R.id.mainFragment, false
                                )
                            dialog.dismissWithAnimation(false)
                        }
                    }
                    dialog.setRightTextColor(R.color.colorPrimary)
                    // Confirm calls viewModel.submit() and closes only this prompt, staying on the
                    // current screen.
                    dialog.rightListener = object : SimpleDialog.OnButtonClickListener {
                        override fun onButtonClick(dialog: SimpleDialog) {
                            viewModel.submit()
                            dialog.dismissWithAnimation(false)
                        }
                    }
                    dialog.show()
                }
            }
        }
    }
}
