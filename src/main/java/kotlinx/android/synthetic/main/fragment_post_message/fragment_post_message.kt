// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_post_message.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_post_message

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.RalratoSegmentControl
import com.hikvision.ralrato.widget.TwoTextItemView

/**
 * Each read searches the view tree anew; view!! throws NullPointerException while the fragment has
 * no view, as before its view is created or after it is destroyed.
 */
val Fragment.messagePositionControl: RalratoSegmentControl get() = view!!.findViewById(R.id.messagePositionControl)
val Fragment.messageDirectionControl: RalratoSegmentControl get() = view!!.findViewById(R.id.messageDirectionControl)
val Fragment.textColorMore: RadioButton get() = view!!.findViewById(R.id.textColorMore)
val Fragment.backgroundColorMore: RadioButton get() = view!!.findViewById(R.id.backgroundColorMore)
/**
 * When the id is absent, findViewById returns null and the non-null type throws.
 */
val Fragment.bottomSheetTimer: View get() = view!!.findViewById(R.id.bottomSheetTimer)
val Fragment.mask: View get() = view!!.findViewById(R.id.mask)
val Fragment.startTime: View get() = view!!.findViewById(R.id.startTime)
val Fragment.endTime: View get() = view!!.findViewById(R.id.endTime)
val Fragment.selectTerminal: TwoTextItemView get() = view!!.findViewById(R.id.selectTerminal)
val Fragment.cancelPost: TextView get() = view!!.findViewById(R.id.cancelPost)
/**
 * When the id is on a view of another class, the getter throws ClassCastException.
 */
val Fragment.postMessageContent: EditText get() = view!!.findViewById(R.id.postMessageContent)
