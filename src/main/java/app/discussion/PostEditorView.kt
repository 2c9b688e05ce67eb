/*
 * Implemented by the screen that hosts the editor; sendMessageToEditor receives a complete
 * JavaScript statement to evaluate.
 */
package app.discussion

interface PostEditorView {
    fun setTitle(title: String?)
    fun focusEditor(fromKeyboard: Boolean)
    fun showImagePicker()
    fun sendMessageToEditor(message: String)
    fun hideSpinner()
    fun isDarkMode(): Boolean
    fun showToast(message: String)
}
