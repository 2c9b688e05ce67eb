/*
 * Wraps one reason string, and the companion holds one shared instance for cancelling.
 */
package com.cydanix.discussions.post.creation.posteditor.model

import androidx.annotation.Keep

@Keep
data class PostEditorReasonPayload(val reason: String) {
    companion object {
        val REASON_CANCEL = PostEditorReasonPayload("canceled")
    }
}
