// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/program_content_fragment.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.program_content_fragment

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.program.ProgramPageView

val Fragment.pageView: ProgramPageView get() = view!!.findViewById(R.id.pageView)
