/*
 * Picks which state stream of a paging result to follow: mode 0 gives networkState, mode 1 gives
 * refreshState, and any other mode throws NullPointerException.
 */
package app.ui.material.select

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.common.data.PageNetworkState
import app.common.data.SearchPagingResult

class LocalStateMapper<T : Any>(private val mode: Int) : Function<SearchPagingResult<T>, LiveData<PageNetworkState>> {
  override fun apply(input: SearchPagingResult<T>): LiveData<PageNetworkState> {
    return when (mode) {
      0 -> input.networkState
      1 -> input.refreshState
      else -> throw NullPointerException()
    }
  }
}
