/*
 * A bottom popup edits one integer with a SeekBar and minus and plus buttons, and keeps a value
 * TextView in step with all three. The displayed text acts as the shared state. Moving the slider
 * writes it, and the buttons parse it, step it by one and push it back into the SeekBar. Confirm
 * parses the shown number and hands it to onValueChange.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class SeekBarDialog(
    context: Context,
    private val title: String,
    private val progress: Int,
    forward: Boolean,
    private val onValueChange: (Int) -> Unit
) : BottomPopupView(context) {
    override fun onCreate() {
        findViewById<TextView>(R.id.timeText).text = title
        // progress is set before the change listener is attached below, so this first set does not
        // reach valueTv, and the next line fills it directly.
        findViewById<SeekBar>(R.id.seekBar).progress = progress
        findViewById<TextView>(R.id.valueTv).text = progress.toString()
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // valueTv is the value read on confirm, not the SeekBar. dismiss() runs before the
            // callback.
            this.dismiss()
            onValueChange(Integer.parseInt(findViewById<TextView>(R.id.valueTv).text.toString()))
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            this.dismiss()
        }
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seek: SeekBar, p1: Int, p2: Boolean) {
                    findViewById<TextView>(R.id.valueTv).text=p1.toString()
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }
            })
        findViewById<ImageView>(R.id.minusTv).setOnClickListener {
            // Steps stop at 0 here and at 100 in the plus handler; for example, 0 stays 0 and 57
            // becomes 56. Setting progress also fires onProgressChanged, which writes the same
            // number back into valueTv.
            var text = Integer.parseInt(findViewById<TextView>(R.id.valueTv).text.toString())
            if (text == 0) return@setOnClickListener
            text--
            findViewById<TextView>(R.id.valueTv).text = text.toString()
            findViewById<SeekBar>(R.id.seekBar).progress = text
        }
        findViewById<ImageView>(R.id.plusTv).setOnClickListener {
            val text = Integer.parseInt(findViewById<TextView>(R.id.valueTv).text.toString())
            if (text == 100) return@setOnClickListener
            val text2 = text + 1
            findViewById<TextView>(R.id.valueTv).text = text2.toString()
            findViewById<SeekBar>(R.id.seekBar).progress = text2
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_seekbar_pop
    }
}
