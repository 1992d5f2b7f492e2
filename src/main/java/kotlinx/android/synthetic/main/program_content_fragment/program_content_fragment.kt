// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/program_content_fragment.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.program_content_fragment

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R

// The layout holds a ProgramPageView; typed as a superclass while that class is left out of the build.
val Fragment.pageView: FrameLayout get() = view!!.findViewById(R.id.pageView)
