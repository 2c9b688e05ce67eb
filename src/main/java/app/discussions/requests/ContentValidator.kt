/*
 * Contract for checking post content on its own or against an optional thread. PostValidator picks
 * an implementation by funnel.
 */
package app.discussions.requests

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Thread

interface ContentValidator {

    fun isValid(content: EditablePostContent): Boolean

    fun isValidInThread(content: EditablePostContent, thread: Thread?): Boolean
}
