/*
 * Reports a load phase with loaded and total counts, plus an optional error code and error.
 */
package app.ui.program.detail

import app.common.data.Result

class LoadProgress(
  val state: Phase,
  val loadedCount: Int,
  val totalCount: Int,
  val errorCode: Int = 0,
  val error: Result.Error? = null
) {
  enum class Phase {
    Start,
    Success,
    Failure,
    Complete
  }
}
