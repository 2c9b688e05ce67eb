/*
 * Lists the actions a thread screen's view must support. These cover opening threads, discussions
 * and posts, showing a discussion list at an index, showing attachments, links and messages, and
 * refreshing.
 */
package app.di17

import interests2.Discussion
import app.list.ListItem

interface ThreadView {
    fun openThread(threadPayload: ThreadPayload)
    fun openDiscussion(discussionPayload: DiscussionPayload)
    fun showPostDetails(domain: String, id: String)
    fun showItems(items: List<Discussion>, index: Int)
    fun refresh()
    fun openPost(postPayload: PostPayload)
    fun showMessage2(message: String)
    fun showAttachments(items: List<ListItem>)
    fun showLink(link: String, id: String)
}
