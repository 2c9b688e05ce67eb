/*
 * First-page load inputs: category ids and an optional post id to scroll to.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.cydanix.commons.extensions.EMPTY

data class FirstPagePayload(
        val categoryIds: List<String>,
        val scrollToPostId: String = String.EMPTY
)
