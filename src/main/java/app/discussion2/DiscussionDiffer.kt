/*
 * Detects discussions dropped between an old and a new list.
 */
package app.discussion2

import interests2.Discussion

class DiscussionDiffer {
    /**
     * Matches on both interestId and domain, and an empty old list yields false.
     */
    fun hasMissingDiscussion(oldDiscussions: List<Discussion>, newDiscussions: List<Discussion>) =
            oldDiscussions.any { old ->
                newDiscussions.find { old.interestId == it.interestId && old.domain == it.domain } == null
            }
}
