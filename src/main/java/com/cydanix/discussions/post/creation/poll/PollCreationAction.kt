package com.cydanix.discussions.post.creation.poll

/**
 * Lists the actions on a poll being built. Most actions carry the answer position they apply to.
 * RemoveRowOption carries a row number instead.
 */
sealed class PollCreationAction {
    data class TextChanged(val position: Int, val text: String) : PollCreationAction()
    data class AddImage(val position: Int) : PollCreationAction()
    object AddTextOption : PollCreationAction()
    object AddRow : PollCreationAction()
    data class RemoveRowOption(val rowNumber: Int) : PollCreationAction()
    data class RemoveTextOption(val position: Int) : PollCreationAction()
    data class ImageClick(val position: Int) : PollCreationAction()
}
