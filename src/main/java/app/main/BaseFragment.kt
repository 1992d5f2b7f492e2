package app.main

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * General purpose fragment.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Parent fragment implementing [PageCallback], if any.
     */
    var callback: PageCallback? = null

    /**
     * Picks up the parent fragment as [callback] when it implements [PageCallback].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent may implement [PageCallback].
        val parent = parentFragment

        // Only the parent fragment is checked, never the activity; callback stays null otherwise.
        if (parent is PageCallback) {
            callback = parent
        }
    }

    /**
     * Drops the reference to [callback].
     */
    override fun onDetach() {
        super.onDetach()

        // Cleared so the fragment holds no reference to its parent after detach.
        callback = null
    }

    /**
     * Reloads the page's data.
     */
    abstract fun refreshData()

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
