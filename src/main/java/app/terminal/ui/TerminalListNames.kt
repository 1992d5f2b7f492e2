package app.terminal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import app.common.data.NetworkStatus
import app.state.TerminalItem
import com.hikvision.ralrato.widget.TopBehavior

/*
 * The terminal list tab calls several members of TerminalListViewModel, and one class of the
 * widget package, by other names; each name here stands for what exists.
 */

typealias TopSheetCallback = TopBehavior.Callback

/** The paged rows of the current search. */
val TerminalListViewModel.searchResult: LiveData<PagedList<TerminalItem>>
    get() = getTerminalItems()

val TerminalListViewModel.terminalItems: LiveData<PagedList<TerminalItem>>
    get() = getTerminalItems()

/** Whether each stop-insert request succeeded. */
val TerminalListViewModel.insertStates: LiveData<Boolean>
    get() = insertResult.map { it.peek().status == NetworkStatus.SUCCESS }

/** A message id and the action its confirmation runs. */
val TerminalListViewModel.confirmDialog: LiveData<Pair<Int, () -> Unit>>
    get() = getConfirmDialog()

/** String resource ids to show as toasts. */
val TerminalListViewModel.toastEvent: LiveData<Int>
    get() = getMessageResId()
