/*
 * Rebuilds the PDF setting screen's navigation argument from a Bundle, requiring a non-null PDF
 * program under the pdfProgramVo key.
 */
package app.inject.services

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import java.io.Serializable

data class PdfProgramSettingFragmentArgs(
    val pdfProgramVo: PDFProgramVo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfProgramSettingFragmentArgs {
            // Uses this class's loader for the bundle so the stored program object can be
            // unmarshalled when it is read.
            bundle.classLoader = PdfProgramSettingFragmentArgs::class.java.classLoader
            val __pdfProgramVo : PDFProgramVo?
            if (bundle.containsKey("pdfProgramVo")) {
                // The value is read only if PDFProgramVo is Parcelable or Serializable; otherwise
                // an UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(PDFProgramVo::class.java) ||
                        Serializable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
                    __pdfProgramVo = bundle.get("pdfProgramVo") as PDFProgramVo?
                } else {
                    throw UnsupportedOperationException(PDFProgramVo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key holding null and a missing key both fail with IllegalArgumentException, so
                // a returned argument always holds a program.
                if (__pdfProgramVo == null) {
                    throw IllegalArgumentException("Argument \"pdfProgramVo\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pdfProgramVo\" is missing and " +
                		"does not have an android:defaultValue")
            }
            return PdfProgramSettingFragmentArgs(__pdfProgramVo)
        }
    }
}
