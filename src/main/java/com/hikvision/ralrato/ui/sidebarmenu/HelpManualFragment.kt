/*
 * Displays the help manual PDF from the app's external files directory, downloading it first when
 * it is not there yet. The download runs on the IO dispatcher while a progress dialog is shown. It
 * returns a Boolean that decides between loading the PDF and showing an error toast. A file
 * remains only after a download that ran without an exception, so finding it on a later visit lets
 * the manual load directly.
 */
package com.hikvision.ralrato.ui.sidebarmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.github.barteksc.pdfviewer.PDFView
import com.hikvision.focsign.mobile.R
import com.hjq.toast.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.core.LogRegistry

class HelpManualFragment : Fragment(R.layout.fragment_help_manual) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pdfFile = File(requireContext().getExternalFilesDir(null), getString(R.string.pdf_file_name))
        if (pdfFile.exists()) {
            requireView().findViewById<PDFView>(R.id.pdfView)
                .fromFile(pdfFile)
                .enableAnnotationRendering(true)
                .load()
        } else {
            val pdfParentDir = pdfFile.parentFile
            // The parent directory must exist before FileOutputStream can create the file.
            pdfParentDir?.mkdirs()

            val dialog = CommonUtils.createDialog(this)
            lifecycleScope.launch {
                dialog.show()
                val success = download(getString(R.string.pdf_url), pdfFile)
                dialog.dismiss()

                if (success) {
                    // The view may already be gone when the download ends, so the safe calls skip
                    // loading in that case.
                    this@HelpManualFragment.view?.findViewById<PDFView>(R.id.pdfView)
                        ?.fromFile(pdfFile)
                        ?.enableAnnotationRendering(true)
                        ?.load()
                } else {
                    ToastUtils.show(R.string.kHelpManualErrorFail)
                }
            }
        }
    }

    /**
     * Returns false on a non-200 response, before any file is created, or on any exception, after
     * deleting the partial file; otherwise it returns true once the whole body has been copied.
     */
    suspend fun download(urlStr: String, file: File) = withContext(Dispatchers.IO) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val url = URL(urlStr)
            with(url.openConnection() as HttpURLConnection) {
                requestMethod = "GET"
                doInput = true
                val responseCode = responseCode
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    LogRegistry.log("HelpManualFragment", "download: responseCode = $responseCode")
                    return@withContext false
                }

                inputStream = this.inputStream
            }

            outputStream = FileOutputStream(file)
            inputStream?.let { input ->
                val buffer = ByteArray(1024 * 10) // Buffer 10 kbyte
                var length: Int
                // Reads up to 10240 bytes per pass and writes exactly the count read, stopping
                // when read returns -1 at end of stream.
                while (input.read(buffer, 0, buffer.size).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
            }
        } catch (e: Exception) {
            CommonUtils.logException("HelpManualFragment", "request fail", e)
            file.delete()
            return@withContext false
        } finally {
            // Both streams are closed on every path, including the early returns.
            inputStream?.close()
            outputStream?.close()
        }

        true
    }
}
