/*
 * Outcomes of a mark-as-read request: success, failure, or a network error.
 */
package com.midelin.app.discussion.notification.domain.usecase

sealed class MarkAsReadResponse {
    object Success : MarkAsReadResponse()
    object Failure : MarkAsReadResponse()
    object NetworkError : MarkAsReadResponse()
}
