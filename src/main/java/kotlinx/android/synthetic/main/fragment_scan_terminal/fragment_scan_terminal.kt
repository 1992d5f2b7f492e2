// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_scan_terminal.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_scan_terminal

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R

val Fragment.back: ImageView get() = view!!.findViewById(R.id.back)
// The layout holds a QrCodeScannerView; typed as a superclass while that class is left out of the build.
val Fragment.qrCodeView: hik.pm.tool.qrcode.QrCodeScannerView get() = view!!.findViewById(R.id.qrCodeView)
val Fragment.scanPosition: View get() = view!!.findViewById(R.id.scanPosition)
val Fragment.flashLight: TextView get() = view!!.findViewById(R.id.flashLight)
val Fragment.scanFail: TextView get() = view!!.findViewById(R.id.scanFail)
