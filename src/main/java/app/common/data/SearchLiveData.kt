/*
 * Bundles a paged list with its load states, total count and refresh and retry actions, so a
 * screen can observe and drive a search from one object.
 */
package app.common.data

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.hikvision.ralrato.obj.dto.search.TerminalCount

class SearchLiveData<T : Any>(
    private val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<PageNetworkState>,
    val refreshState: LiveData<PageNetworkState>,
    val totalCount: LiveData<TerminalCount>,
    val refresh: () -> Unit,
    val retry: () -> Unit
) {
  fun getPagedList(): LiveData<PagedList<T>> {
    return pagedList
  }
}
