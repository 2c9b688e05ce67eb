/*
 * Same fields as PollTextSection in a separate class, each computing itemType via resolve() on
 * every read.
 */
package discussion.sections

import app.list.ItemType
import app.list.resolve
import com.cydanix.discussions.data.Poll

data class PollVisualSection(
        val threadId: String,
        val postId: String,
        val poll: Poll,
        val isLocked: Boolean) : Section {

    override val itemType: ItemType get() = resolve()
}
