/*
 * One observer serves several streams of the terminal search, so it dispatches on the runtime type
 * of each value. An Event is unwrapped first, and a Pair is handled by calling onChanged again
 * with its second element.
 */
package com.hikvision.infopub.ui.terminal

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.event.Event
import app.error.ErrorMapper
import app.terminal.ui.TerminalSearchFragmentDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import com.hjq.toast.ToastUtils

/**
 * Results of acting on a found terminal: a failure shows its error, a success a toast; a tapped
 * terminal opens its detail.
 */
class ErrorResultObserver(private val fragment: TerminalSearchFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // When take() yields null, the call returns and nothing is shown; a value that is not an
        // Event is used as it is.
        val content = if (value is Event<*>) value.take() ?: return else value
        when (content) {
            is Pair<*, *> -> onChanged(content.second)
            is Terminal -> fragment.findNavController().navigate(TerminalSearchFragmentDirections.createAction(
                content.id, content.terminalType ?: TerminalType.NORMAL, content.serialNo.orEmpty()))
            is Resource<*> -> when (content.status) {
                // Only FAILED and SUCCESS act; a loading status or any other status is ignored.
                NetworkStatus.FAILED -> ErrorMapper.showError(fragment, content.error!!)
                NetworkStatus.SUCCESS -> ToastUtils.show(R.string.kControlSuccess)
                else -> Unit
            }
        }
    }
}
