package app.main.core.ui.program

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.hikvision.infopub.ui.program.ProgramSearchFragment

/**
 * Hides the search screen's snapshot overlay once its closing animation has run.
 */
class SnapshotDisappearListener(private val fragment: ProgramSearchFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.rootLayout.visibility = View.GONE
    }
}
