/*
 * Picks one of a terminal source's state streams for switchMap: 0 gives the initial-load state, 1
 * gives the later-page state, and any other index throws.
 */
package app.release.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.common.data.PageNetworkState

class PageStateSelector(val index:Int):Function<TerminalPageSource,LiveData<PageNetworkState>> {
    override fun apply(input: TerminalPageSource): LiveData<PageNetworkState> {
        return when(index){
            0->input.initialState
            1->input.afterState
            else -> throw IllegalArgumentException()
        }
    }

}
