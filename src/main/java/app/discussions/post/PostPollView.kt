package app.discussions.post

import app.list.ListItem

interface PostPollView {

    fun setCreationTabActive(isCreationTabActive: Boolean)
    fun showPollHint()

    fun showQuestion(value: String?)

    /**
     * Receives the items built from the current poll state.
     */
    fun showOptions(list: List<ListItem>)

    fun scrollToOption(position: Int)
    fun clearEditing()
}
