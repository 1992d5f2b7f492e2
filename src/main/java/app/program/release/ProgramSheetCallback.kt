/*
 * Relays the state of a TopBehavior sheet to the main screen's divider, tab bar, back callback and
 * the program edit view model. Slide offset drives the divider's alpha. Each state change updates
 * the shared transition flag, divider visibility, callback enablement and tab bar elevation, and
 * state 3 calls save on the view model.
 */
package app.program.release

import android.view.View
import app.util.dp
import app.ui.binding.ActivityMainBinding
import com.hikvision.ralrato.widget.TopBehavior
import kotlin.jvm.internal.Ref

class ProgramSheetCallback(
    viewDataBinding: ActivityMainBinding,
    inTransition: Ref.BooleanRef,
    callback: ExitConfirmCallback,
    programListFragment: ProgramListFragment,
    programEditViewModel: ProgramEditViewModel

    ) : TopBehavior.SheetCallback {

    /**
     * The constructor arguments are copied here in init; the callback and the fragment are stored
     * under different names.
     */
    private val viewDataBinding: ActivityMainBinding
    private val inTransition: Ref.BooleanRef
    private val toolbarDividerContainerCallback: ExitConfirmCallback
    private val onBackPressedCallback: ProgramListFragment
    private val viewModel : ProgramEditViewModel

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        viewDataBinding.divider.alpha = slideOffset
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The shared flag is true only for states 1 and 2.
        inTransition.element = newState == 1 || newState == 2
        val collapsed =
            (newState == 4 || newState == 5)
        viewDataBinding.divider.visibility = if (collapsed) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Disabled only in state 4; state 5 leaves it enabled.
        toolbarDividerContainerCallback.isEnabled = newState != 4

            if (collapsed) {
                // Elevation is converted from 4 dp through the fragment's context and set only in
                // states 4 and 5; other states leave it unchanged.
                viewDataBinding.tabBar.elevation = onBackPressedCallback.requireContext().dp(4f).toFloat()
            }
        if (newState == 3){
            viewModel.save()
        }

        }


    init {
        this.viewDataBinding = viewDataBinding
        this.inTransition = inTransition
        toolbarDividerContainerCallback = callback
        onBackPressedCallback = programListFragment
        viewModel = programEditViewModel
    }
}
