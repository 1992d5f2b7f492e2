/*
 * Returns false for every touch, so the event is not consumed and the view still handles it, for
 * example as a click. Before that, at each ACTION_DOWN, it copies checkedColorId into the
 * materialPicker ref.
 */
package app.program.edit

import android.view.MotionEvent
import android.view.View
import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment
import kotlin.jvm.internal.Ref

internal class PagePropertyTouchListener(
  private val host: PagePropertyFragment,
  private val materialPicker: Ref.IntRef
) : View.OnTouchListener {
  override fun onTouch(view: View?, event: MotionEvent): Boolean {
    // remember the color in effect when the touch starts
    if (event.action == MotionEvent.ACTION_DOWN) {
      materialPicker.element = host.viewModel.checkedColorId
    }
    return false
  }
}
