/*
 * Picks one state stream out of a paging search result for use in switchMap: 0 yields
 * networkState, 1 yields refreshState, and any other index throws NullPointerException.
 */
package app.terminal.ui

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.common.data.PageNetworkState
import app.common.data.SearchPagingResult
import com.hikvision.ralrato.obj.dto.terminal.Terminal

class ResultFieldMapper(private val field: Int) :
    Function<SearchPagingResult<Terminal>, LiveData<PageNetworkState>> {
    override fun apply(result: SearchPagingResult<Terminal>): LiveData<PageNetworkState> {
        return when (field) {
            0 -> result.networkState
            1 -> result.refreshState
            else -> throw NullPointerException()
        }
    }
}
