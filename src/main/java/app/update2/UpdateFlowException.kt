/*
 * Shared error signalled when the store's update-info task fails.
 */
package app.update2

object UpdateFlowException : Exception("Update flow exception")
