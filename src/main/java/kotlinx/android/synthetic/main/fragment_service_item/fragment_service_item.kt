// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_service_item.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_service_item

import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
import com.hikvision.focsign.mobile.R

val Fragment.pdfView: PDFView get() = view!!.findViewById(R.id.pdfView)
