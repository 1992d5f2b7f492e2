/*
 * Used as a `switchMap` function that picks either the network-state or the refresh-state LiveData
 * out of a paging result, according to a mode fixed at construction.
 */
package app.program.release

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.common.data.PageNetworkState
import app.common.data.SearchPagingResult
import com.hikvision.ralrato.obj.dto.program.Program

/**
 * 将[SearchPagingResult]中的网络状态提取出来.
 *
 * @param [mode]操作模式, 0 网络状态, 1 刷新状态.
 */
internal class ResultMapper(private val mode: Int) : Function<SearchPagingResult<Program>, LiveData<PageNetworkState>> {

    /**
     * Only modes 0 and 1 are accepted; any other mode throws on every call.
     */
    override fun apply(input: SearchPagingResult<Program>): LiveData<PageNetworkState> = when (mode) {
        0 -> input.networkState
        1 -> input.refreshState
        else -> throw NullPointerException()
    }
}
