/*
 * Chooses, from the index it was built with, which repository call a switchMap makes for a list of
 * terminal ids: 0 fetches terminal states, 1 requests play info, and any other index throws.
 */
package app.terminal.ui

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.common.data.Resource
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo

class PlayInfoMapper(
    private val field: Int,
    private val viewModel: MultiOperateViewModel
) : Function<List<Int>, LiveData<Resource<Unit>>> {

    override fun apply(ids: List<Int>): LiveData<Resource<Unit>> {
        return when (field) {
            0 -> viewModel.service.fetchTerminalStates(ids)
            1 -> viewModel.service.playInfo(TerminalPlayInfo(terminalNoList = ids))
            else -> throw NullPointerException()
        }
    }
}
