/*
 * Shows how much space the app's external Pictures directory takes up, and clears the picture
 * caches once the user confirms in a dialog. When the view is created, the directory size is
 * summed recursively and shown in megabytes, and the clear button gets a listener that holds the
 * fragment and that directory. Confirming runs the three injected stores' clearCache calls on the
 * IO dispatcher inside the fragment's lifecycleScope. It then measures the directory again on the
 * main thread and shows a toast, while the dialog's closing animations start right away.
 */
package com.hikvision.ralrato.ui.sidebarmenu

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.data.picture.MaterialPictureStore
import app.data.picture.ProgramPictureStore
import app.data.picture.TerminalPictureStore
import app.di.ScopeMarker
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hjq.toast.ToastUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widget.dialog.SimpleDialog

class CacheFragment : Fragment(R.layout.fragment_cache), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var programPictureStore: ProgramPictureStore

    @Inject
    lateinit var terminalPictureStore: TerminalPictureStore

    @Inject
    lateinit var materialPictureStore: MaterialPictureStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // getExternalFilesDir returns null when shared storage is unavailable; in that case no
        // size is shown and the clear button gets no listener.
        appDir ?: return

        requireView().findViewById<TextView>(R.id.cacheSize).text =
            String.format("%.1f(MB)", (calculateSize(appDir).toFloat() / (1024 * 1024)))

        requireView().findViewById<Button>(R.id.clearCache)
            .setOnClickListener(ClearClickListener(this, appDir))
    }

    /**
     * Returns a file's length, or for a directory the recursive sum over its whole tree; an empty
     * directory, or one whose listFiles returns null, counts as 0.
     */
    fun calculateSize(file: File): Long {
        if (file.isFile) {
            return file.length()
        }

        var size: Long = 0
        file.listFiles()?.forEach {
            size += calculateSize(it)
        }
        return size
    }

    /**
     * Holds the fragment and the measured directory so the confirm step can reach the stores and
     * measure the same directory again.
     */
    internal class ClearClickListener(
        private val fragment: CacheFragment,
        private val file: File
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val tip: String = fragment.getString(R.string.kConfirmToClearCache)
            val cancelText: String = fragment.getString(R.string.kCancel)
            val confirmText: String = fragment.getString(R.string.kConfirm)
            val dialog = SimpleDialog(fragment.requireActivity()).apply {
                TextView(this@ClearClickListener.fragment.requireActivity()).run {
                    val layoutParams =
                        ViewUtils.styleText(this, R.color.text_color_normal, tip, 17, 16f)
                    ViewUtils.layoutText(
                        this,
                        24f,
                        layoutParams,
                        layoutParams,
                        this@apply,
                        this
                    )
                }
                setLeftText(cancelText)
                setRightText(confirmText)
                leftListener = CancelListener()
                setRightTextColor(R.color.colorPrimary)
                rightListener = ConfirmListener(this@ClearClickListener)
            }
            dialog.show()
        }

        internal class ConfirmListener(private val clearListener: ClearClickListener) :
            SimpleDialog.OnButtonClickListener {
            override fun onButtonClick(dialog: SimpleDialog) {
                // The coroutine is tied to the fragment's lifecycle; the clears run on IO, and the
                // code after withContext resumes on the main thread, so the size label and toast
                // update only after all three stores finish.
                clearListener.fragment.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        clearListener.fragment.programPictureStore.clearCache()
                        clearListener.fragment.terminalPictureStore.clearCache()
                        clearListener.fragment.materialPictureStore.clearCache()
                    }

                    clearListener.fragment.requireView().findViewById<TextView>(R.id.cacheSize)
                        .text = String.format(
                        "%.1f(MB)",
                        (clearListener.fragment.calculateSize(clearListener.file)
                            .toFloat() / (1024 * 1024))
                    )

                    ToastUtils.show(R.string.kClearSuccess)
                }

                // Start the dialog's closing animations
                dialog.cancelRequested = false
                // These animations start as soon as the button is pressed, not when the launched
                // clearing coroutine completes, so the dialog can close while clearing is still
                // running.
                dialog.contentView.startAnimation(dialog.outAnimation)
                dialog.leftButton.startAnimation(dialog.alphaAnimation)
            }
        }

        internal class CancelListener : SimpleDialog.OnButtonClickListener {
            override fun onButtonClick(dialog: SimpleDialog) {
                // Cancel only dismisses the dialog with its animation; nothing is cleared.
                dialog.dismissWithAnimation(false)
            }
        }
    }
}
