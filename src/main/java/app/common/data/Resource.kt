package app.common.data

data class Resource<out T>(
    @JvmField val state: NetworkStatus,
    @JvmField val data: T? = null,
    @JvmField val error: Result.Error? = null
) {
  /**
   * The same state under the name several observers read.
   */
  @JvmField val status: NetworkStatus = state

  companion object {
    private val loadingResource = Resource(NetworkStatus.LOADING, null as Nothing?)

    /**
     * The cast is unchecked, but the shared instance holds no data, so it fits any T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> loading() = loadingResource as Resource<T>
  }
}
