/*
 * Pairs a load status with an optional error for paged lists. The factory methods hand out two
 * shared instances for loading and success, so callers allocate nothing. Only failed() builds a
 * new object, carrying its error.
 */
package app.common.data

data class PageNetworkState(@JvmField val status: NetworkStatus, @JvmField val error: Result.Error? = null) {
  companion object {
    private val SUCCESS = PageNetworkState(NetworkStatus.SUCCESS)

    private val LOADING = PageNetworkState(NetworkStatus.LOADING)

    fun success(): PageNetworkState {
      return SUCCESS
    }

    fun loading(): PageNetworkState {
      return LOADING
    }

    /**
     * Nothing is loading any more: the same shared instance as success().
     */
    fun idle(): PageNetworkState {
      return SUCCESS
    }

    fun failed(error: Result.Error): PageNetworkState {
      return PageNetworkState(
          NetworkStatus.FAILED, error
      )
    }
  }
}
