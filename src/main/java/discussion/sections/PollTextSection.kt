/*
 * List section pairing a Poll with its thread id, post id and a locked flag.
 */
package discussion.sections

import app.list.ItemType
import app.list.resolve
import com.cydanix.discussions.data.Poll

data class PollTextSection(
        val threadId: String,
        val postId: String,
        val poll: Poll,
        val isLocked: Boolean) : Section {

    override val itemType: ItemType get() = resolve()
}
