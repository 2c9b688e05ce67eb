/*
 * Implements PostEditorParent by passing each content provider straight to the categories view to
 * render.
 */
package app.discussion

import discussion.reply.CategoriesView

class PostEditorDelegate(private val categoriesView: CategoriesView) : PostEditorParent {

    override fun setContentProvider(contentProvider: PostEditorContentView) {
        categoriesView.render(contentProvider)
    }

}
