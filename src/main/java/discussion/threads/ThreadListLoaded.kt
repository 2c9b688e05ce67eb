/*
 * Threads from one list load, marked when they are the first page.
 */
package discussion.threads

import com.cydanix.discussions.data.Thread

data class ThreadListLoaded(val threads: List<Thread>, val firstPage: Boolean)
