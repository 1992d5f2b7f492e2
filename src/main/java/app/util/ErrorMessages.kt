package app.util

import androidx.fragment.app.Fragment
import app.common.data.Result
import app.error.ErrorMapper

/**
 * Shows error on this screen the way ErrorMapper does for every screen.
 */
fun Fragment.showError(error: Result.Error) = ErrorMapper.showError(this, error)
