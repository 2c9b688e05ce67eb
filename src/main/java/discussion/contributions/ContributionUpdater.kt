/*
 * Applies an edit payload to one contribution list item. When the payload's post id matches, it
 * returns a copy whose sections, content, attachments and last editor are rebuilt; otherwise it
 * returns the item unchanged. Post and thread items follow the same steps. Only the thread version
 * also takes category and tags from the payload.
 */
package discussion.contributions

import app.discussions.item.PostContributionItem
import app.discussions.item.ThreadContributionItem
import app.discussions2.SectionsParser
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.PostCreatorMapper

class ContributionUpdater(
    private val sectionsParser: SectionsParser
) {

    fun applyPayloadToPost(item: PostContributionItem, payload: EditPostData): PostContributionItem {
         // A non-matching item comes back as the same instance, so applying one payload across a
         // list changes only the matching item.
         if (item.postContribution.post.postId != payload.postId) return item

        val postCreator = if (payload.lastEditor != null) PostCreatorMapper.map(payload.lastEditor) else null
        // Sections are parsed from the payload's title, JSON model, ids and attachments, the same
        // inputs both methods use.
        val sectionItems = sectionsParser.parse(payload.title, payload.jsonModel, payload.threadId, payload.postId, payload.attachments)
        val post = item.postContribution.withPost(
            sectionItems,
            payload.jsonModel,
            payload.attachments,
            postCreator,
            payload.title
        )
        // copy keeps every other field of the item as it was.
        return item.copy(postContribution = post)
    }

    fun applyPayloadToThread(item: ThreadContributionItem, payload: EditPostData): ThreadContributionItem {
        // Matches on the thread's own postId, not on payload.threadId.
        if (payload.postId != item.thread.postId) return item

        val postCreator = if (payload.lastEditor != null) PostCreatorMapper.map(payload.lastEditor) else null
        val sectionItems = sectionsParser.parse(payload.title, payload.jsonModel, payload.threadId, payload.postId, payload.attachments)
        val thread = item.thread.with(
            payload.title,
            payload.jsonModel,
            payload.attachments,
            postCreator,
            payload.category,
            payload.tags,
            sectionItems
        )
        return item.copy(thread = thread)
    }
}
