/*
 * The three states a load can be in, shared by the page and resource state holders.
 */
package app.common.data

enum class NetworkStatus {
  LOADING, SUCCESS, FAILED
}
