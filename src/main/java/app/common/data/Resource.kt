package app.common.data

data class Resource<out T>(
    val state: NetworkStatus,
    val data: T? = null,
    val error: Result.Error? = null
) {
  companion object {
    private val loadingResource = Resource(NetworkStatus.LOADING, null as Nothing?)

    /**
     * The cast is unchecked, but the shared instance holds no data, so it fits any T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> loading() = loadingResource as Resource<T>
  }
}
