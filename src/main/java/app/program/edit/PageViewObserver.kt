/*
 * Observer that, for each emitted Pair, takes the `PageVo` from its second element. It sizes the
 * page view to the program's width:height ratio, requests a relayout of the root, then renders the
 * page. It may only receive values while the fragment has a view, since `requireView` throws
 * otherwise.
 */
package app.program.edit

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hikvision.ralrato.widget.program.ProgramPageView

class PageViewObserver<T>(private val fragment: ProgramContentFragment) : Observer<T> {
  override fun onChanged(it: T) {
    // Whatever `T` is, a value that is not a Pair with a `PageVo` second element throws
    // `ClassCastException`.
    val pageVo = (it as Pair<*, *>).second as PageVo
    fragment.requireView().findViewById<ProgramPageView>(R.id.pageView).let {
      val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
      val programInfo = fragment.viewModel.programInfo
      // A ratio such as "1920:1080" makes the ConstraintLayout size the view in that proportion.
      // Reassigning `layoutParams` is what makes the view apply the change.
      layoutParams.dimensionRatio = "${programInfo?.width}:${programInfo?.height}"
      it.layoutParams = layoutParams
    }
    fragment.requireView().findViewById<ConstraintLayout>(R.id.root).requestLayout()
    fragment.requireView().findViewById<ProgramPageView>(R.id.pageView).renderPage(pageVo)
  }
}
