/*
 * Outcome of a mark-as-read call: success, no connection, or failure.
 */
package app.notification

sealed class MarkReadResult {
    object Success : MarkReadResult()
    object NoConnection : MarkReadResult()
    object Failed : MarkReadResult()
}
