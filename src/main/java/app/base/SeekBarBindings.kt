package app.base

import androidx.databinding.InverseBindingListener
import com.hikvision.ralrato.obj.dto.IntRange
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

object SeekBarBindings {

    @JvmStatic
    fun setProgress(seekBar: IndicatorSeekBar, progress: Int) {
        // Equal values are skipped to avoid redundant updates of the seek bar.
        if (progress != seekBar.progress) seekBar.setProgress(progress.toFloat())
    }

    @JvmStatic
    fun setRange(seekBar: IndicatorSeekBar, range: IntRange) {
        seekBar.setMax(range.max.toFloat())
        seekBar.setMin(range.min.toFloat())
    }

    @JvmStatic
    fun setOnSeekChanged(seekBar: IndicatorSeekBar, changeListener: InverseBindingListener?) {
        // Replaces any previous seek listener with one that tells the binding of each move of the user's; the
        // binding's own setProgress and setRange (a new view sets the value before the range) are not written back.
        seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                if (seekParams?.fromUser == true) changeListener?.onChange()
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                // do nothing
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                // do nothing
            }
        })
    }
}
