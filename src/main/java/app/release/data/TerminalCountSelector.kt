/*
 * Picks a terminal source's per-status release counts stream, so switchMap can follow the newest
 * source.
 */
package app.release.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.hikvision.ralrato.obj.dto.search.TerminalCount

class TerminalCountSelector:Function<TerminalPageSource,LiveData<TerminalCount>> {
    override fun apply(input: TerminalPageSource): LiveData<TerminalCount> {
        return input.terminalCount
    }

}
