/*
 * Bottom popup with one non-cyclic wheel for choosing seconds between 10 and 60. Confirm passes
 * the chosen value to onConfirm and then dismisses, while cancel only dismisses.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import com.contrarywind.view.WheelView
import com.hikvision.focsign.mobile.R

@SuppressLint("ViewConstructor")
class SecondPickerPopup(
    context: Context,
    private val initialSecond: Int,
    private val onConfirm: (Int) -> Unit
) : com.lxj.xpopup.core.BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.simple_time_popup

    override fun onCreate() {
        // 设置滚轮和文本
        val wheel = findViewById<WheelView>(R.id.wheel)
        wheel.adapter = com.bigkoo.pickerview.adapter.NumericWheelAdapter(10, 60)
        wheel.setLabel(wheel.context.getString(R.string.kSecond))
        wheel.setGravity(Gravity.CENTER)
        wheel.setCyclic(false)
        // Wheel index 0 shows 10 seconds, so an initialSecond of 25 selects index 15.
        wheel.currentItem = initialSecond - 10

        // 设置按钮
        findViewById<View>(R.id.confirm).setOnClickListener {
            // Reverses the offset, so index 15 is passed on as 25.
            onConfirm(wheel.currentItem + 10)
            dismiss()
        }
        findViewById<View>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }
}
