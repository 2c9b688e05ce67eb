/*
 * Contract for a view that renders given a post editor content view.
 */
package discussion.reply

import app.discussion.PostEditorContentView

interface CategoriesView {
    fun render(postEditorContentView: PostEditorContentView)
}
