/*
 * Receives the editor view that supplies post content for binding.
 */
package app.discussion

interface PostEditorParent {

    fun setContentProvider(contentProvider: PostEditorContentView)

}
