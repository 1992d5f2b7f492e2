/*
 * Reacts to a terminal delete result. On failure it shows the error through the error mapper. On
 * success it navigates up, shows a toast and reruns the current search's retry callback.
 */
package app.terminal.ui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.terminal.TerminalSearchFragment
import com.hjq.toast.ToastUtils

class DeleteResultObserver(
    private val fragment: TerminalSearchFragment,
    private val viewModel: TerminalSearchViewModel
) : Observer<Resource<Unit>> {

  override fun onChanged(it: Resource<Unit>) {
    when (it.status) {
      NetworkStatus.FAILED -> {
        ErrorMapper.showError(fragment, it.error!!)
      }
      NetworkStatus.SUCCESS -> {
        // Throws a null pointer error if a successful result carries no data.
        it.data!!
        NavHostFragment.findNavController(fragment).navigateUp()
        ToastUtils.show(R.string.kDeleteSuccess)
        viewModel.runPrimaryCallback()
      }
      else -> Unit
    }
  }
}
