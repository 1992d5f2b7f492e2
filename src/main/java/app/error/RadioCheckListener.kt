/*
 * Sets a shared flag to whether R.id.pass is checked; any other id, including -1 when cleared,
 * gives false.
 */
package app.error

import android.widget.RadioGroup
import com.hikvision.focsign.mobile.R
import kotlin.jvm.internal.Ref

class RadioCheckListener(private val target: Ref.BooleanRef) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(view: RadioGroup, checked: Int) {
        target.element = checked == R.id.pass
    }
}
