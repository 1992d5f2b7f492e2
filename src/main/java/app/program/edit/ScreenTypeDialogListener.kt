/*
 * Button listener that applies a chosen screen type. It stores the type in the edit view model,
 * resets the editor, then animates the self-define view's height. SelfDefine grows the view from 0
 * to its full height. Any other type collapses it to 0, but only while it is visible. The dialog's
 * exit animations start last.
 */
package app.program.edit

import android.animation.ValueAnimator
import android.view.View
import app.binding.BindingAdapters
import app.filter.HeightAnimatorListener
import com.hikvision.ralrato.obj.dto.template.ScreenType
import widget.dialog.SimpleDialog

class ScreenTypeDialogListener(private val outer: ScreenTypeOuter, private val screenType: ScreenType) : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        outer.inner.fragment.getViewModel().screenType = screenType
        outer.inner.fragment.viewModel.resetEditor()
        if (screenType == ScreenType.SelfDefine) {
            outer.inner.fragment.binding.selfDefineView?.let {
                var originHeight = it.height
                // A height of 0 is replaced by the height measured with unconstrained specs, so
                // the animation has a real target. For example, a view measuring 120 animates from
                // 0 to 120.
                if (originHeight == 0) {
                    it.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    originHeight = it.measuredHeight
                }
                val valueAnimator = ValueAnimator.ofInt(0, originHeight)
                valueAnimator.addUpdateListener { animation -> BindingAdapters.updateHeight(it, animation) }
                valueAnimator.start()
            }
        } else if (outer.inner.fragment.binding.selfDefineView.visibility == View.VISIBLE) {
            outer.inner.fragment.binding.selfDefineView?.let {
                var originHeight = it.height
                // The same measuring applies when collapsing, so a view whose height reads 0 still
                // animates from its measured height down to 0.
                if (originHeight == 0) {
                    it.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    originHeight = it.measuredHeight
                }
                val animator = ValueAnimator.ofInt(originHeight, 0)
                animator.addUpdateListener(HeightAnimatorListener(it))
                animator.start()
            }
        }
        //触发按钮消失动画
        dialog.cancelRequested = false
        dialog.leftButton.startAnimation(dialog.alphaAnimation)
        //触发弹窗消失动画
        dialog.contentView.startAnimation(dialog.outAnimation)
    }
}
