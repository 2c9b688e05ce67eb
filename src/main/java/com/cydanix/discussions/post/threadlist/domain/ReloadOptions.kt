/*
 * Reload options: whether to hide the list, and an optional post id to scroll to.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.cydanix.commons.extensions.EMPTY

data class ReloadOptions(
        val hideList: Boolean,
        val scrollToPostId: String = String.EMPTY
)
