/*
 * Result of a thread load: the threads and whether they form the first page.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.cydanix.discussions.data.Thread

data class ThreadListLoaded(
        val threads: List<Thread>,
        val firstPage: Boolean
)
