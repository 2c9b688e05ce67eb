package app.discussion

import discussion.reply.CategoriesView

/**
 * Passes the content view straight to CategoriesView.render and subscribes to nothing itself.
 */
class PostEditorDelegate(private val postEditorParent: CategoriesView) : PostEditorParent {

    override fun setContentProvider(contentProvider: PostEditorContentView) {
        postEditorParent.render(contentProvider)
    }

}
