/*
 * Screen contract through which editor logic sets the title, shows toasts and the image picker,
 * focuses input and messages the editor.
 */
package com.cydanix.discussions.post.creation.posteditor

interface PostEditorView {

    fun setTitle(title: String)

    fun hideSpinner()

    fun sendMessageToEditor(message: String)

    fun showToast(message: String)

    fun isDarkMode(): Boolean

    fun showImagePicker()

    /**
     * fromKeyboard defaults to false, so callers may omit it.
     */
    fun focusEditor(fromKeyboard: Boolean = false)
}
