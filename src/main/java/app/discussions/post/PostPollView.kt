/*
 * Screen operations the poll presenter calls for question, options, tab state and image picking.
 */
package app.discussions.post

import app.list.ListItem

interface PostPollView {

    fun setCreationTabActive(isCreationTabActive: Boolean)
    fun disableQuestionEditing()

    fun showQuestion(value: String?)

    fun showOptions(list: List<ListItem>)

    fun showImageChangeDialog(position: Int)
    fun openGallery()
}
