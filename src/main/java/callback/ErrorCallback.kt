/*
 * Single-method callback that receives a Throwable when an operation fails.
 */
package callback

interface ErrorCallback {
  fun onError(error: Throwable)
}
