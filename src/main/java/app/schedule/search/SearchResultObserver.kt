/*
 * Observer that shows search history strings and runs the search again when one is picked.
 */
package app.schedule.search

import android.view.View
import androidx.lifecycle.Observer
import app.state.SearchHistoryAdapter
import app.util.hideKeyboard
import com.hikvision.ralrato.ui.schedule.SearchScheduleFragment

class SearchResultObserver<T>(private val fragment: SearchScheduleFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Null and empty lists hide the right layout and keep the previous adapter. A tapped entry
        // becomes the keyword, the search runs and the keyboard is hidden.
        val list = t as List<String>?
        fragment.binding.rightLayout.visibility =
            if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE
        if (list != null && list.isNotEmpty()) {
            fragment.binding.listView.adapter =
                SearchHistoryAdapter(list, {
                    SearchScheduleFragment.accessViewModel(fragment).keyword = it
                    SearchScheduleFragment.accessViewModel(fragment).search()
                    hideKeyboard(fragment)
                })
        }
    }
}
