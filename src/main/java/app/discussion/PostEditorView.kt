package app.discussion

/**
 * Operations the presenter performs on its attached screen.
 */
interface PostEditorView {
    fun setContent(content: String?)
    fun setBusy(busy: Boolean)
    fun showImageUploadPrompt()
    fun evaluateScript(script: String)
    fun refreshContent()
    fun hasEditableContent(): Boolean
    fun setStatusText(text: String)
}
