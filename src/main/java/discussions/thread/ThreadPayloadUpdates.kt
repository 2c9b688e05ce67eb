/*
 * Applies an edit payload to a list of items. createThreadUpdater builds a ThreadMapper that
 * rebuilds the Thread whose post id matches payload.postId. The rebuilt copy carries the edited
 * title, model, attachments, editor, category, tags and a freshly parsed body. mapAll runs the
 * mapper over each item and returns a new list.
 */
package discussions.thread

import app.list.ListItem
import app.discussions2.SectionsParser
import app.ui.extensions.empty
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.PostCreatorMapper
import com.cydanix.discussions.data.Thread

fun List<ListItem>.mapAll(itemModifier: ThreadMapper): List<ListItem> {
    return map { itemModifier.transform(it) }
}

fun createThreadUpdater(payload: EditPostData, sectionsParser: SectionsParser): ThreadMapper {
    return object : ThreadMapper {
        override fun transform(adapterItem: ListItem): ListItem {
            var result = adapterItem

            if (adapterItem is Thread) {
                val thread = adapterItem

                // Every item other than the matching Thread is returned as the same instance.
                if (thread.getPostId() == payload.postId) {

                    // The body sections are re-parsed from the new title, model and attachments so
                    // they match the edited content.
                    val body = sectionsParser.parse(
                        payload.title,
                        payload.jsonModel,
                        payload.postId,
                        String.empty,
                        payload.attachments
                    )

                    // A null lastEditor gives a null postCreator, which is passed to with
                    // unchanged.
                    val postCreator = payload.lastEditor?.let { PostCreatorMapper.map(it) }

                    result = thread.with(
                        payload.title,
                        payload.jsonModel,
                        payload.attachments,
                        postCreator,
                        payload.category,
                        payload.tags,
                        body
                    )
                }
            }
            return result
        }
    }
}
