/*
 * Checks edited post content before it is submitted and detects changes against an existing
 * thread. Saving in a thread needs a title, a category and a change from that thread. With no
 * thread, hasChangesSinceThread always reports a change, while hasChanges instead asks whether the
 * title or JSON model checks pass.
 */
package app.discussion

import app.discussions.requests.ContentValidator
import app.discussions.requests.requireTitle
import app.discussions.requests.requireCategory
import app.discussions.requests.requireJsonModel
import app.discussions2.SectionsParser
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread

class PostEditValidator(private val sectionsParser: SectionsParser) : ContentValidator {
    override fun isValid(content: EditablePostContent): Boolean {
        return content.requireTitle()
    }

    override fun isValidInThread(content: EditablePostContent, thread: Thread?): Boolean {
        return isValid(content) &&
               content.requireCategory() &&
               hasChangesSinceThread(content, thread)
    }

    fun hasChangesSinceThread(content: EditablePostContent, thread: Thread?): Boolean {
        if (thread == null) {
            return true
        }
        // One differing field is enough; if the thread has null content, its title counts as null
        // in the comparison.
        return content.tags != thread.articleTags ||
               content.category != thread.category ||
               content.title != thread.content?.title ||
               content.jsonModel != thread.jsonModel
    }

    fun hasChanges(content: EditablePostContent, thread: Thread?): Boolean {
        return if (thread != null) {
            hasChangesSinceThread(content, thread)
        } else {
            return content.requireTitle() || content.requireJsonModel(sectionsParser)
        }
    }
}
