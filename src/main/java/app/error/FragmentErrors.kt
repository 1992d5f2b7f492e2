package app.error

import androidx.fragment.app.Fragment
import app.common.data.Result

/**
 * Shows error on this screen as ErrorMapper maps it (toast, dialog or re-login).
 */
fun Fragment.showError(error: Result.Error) = ErrorMapper.showError(this, error)
