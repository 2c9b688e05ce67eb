/*
 * Binds an editor view to the post creation view model in both directions. Once a provider is set,
 * the first stored post seeds the view, and the preview tab shows a preview. Each distinct edit is
 * merged into the current post and pushed back. All subscriptions join the provider's disposable,
 * so they live as long as the view.
 */
package app.discussion

import app.ui.extensions.addTo
import app.ui.extensions.empty
import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.PostPermissionsBuilder
import com.cydanix.discussions.data.mapper.Attachments

class PostEditorPresenter(private val viewModel: PostCreationViewModel) : PostEditorParent {

    private fun createDefaultModel(): EditablePostContent {
        // Falls back to an empty text post when the view model holds none, so every edit copies
        // onto a complete model.
        return viewModel.currentPost() ?: EditablePostContent(
            title = String.empty,
            content = String.empty,
            userPermissions = PostPermissionsBuilder().build(),
            funnel = Funnel.TEXT,
            jsonModel = emptyMap(),
            attachments = Attachments()
        )
    }

    /**
     * Copies onto the latest post, so a content edit keeps the stored title.
     */
    private fun updateContent(
        jsonContentModel: Map<String, Any>?,
        attachments: Attachments?,
        rawContent: String
    ) {
        viewModel.update()
        viewModel.postObserver().onNext(
            createDefaultModel().copy(
                content = rawContent,
                jsonModel = jsonContentModel,
                attachments = attachments
            )
        )
    }

    private fun updateTitle(title: String) {
        viewModel.update()
        viewModel.postObserver().onNext(createDefaultModel().copy(title = title))
    }

    override fun setContentProvider(contentProvider: PostEditorContentView) {

        val compositeDisposable = contentProvider.disposable

        // take(1) seeds the view only once, inside internalChanges and with focus requested.
        viewModel.postObservable()
            .take(1)
            .subscribe { content ->
                viewModel.internalChanges {
                    contentProvider.initContent(content, true)
                }
            }.addTo(compositeDisposable)

        viewModel.tabSubject.subscribe {
            when (it) {
                CreationTab.PREVIEW -> contentProvider.showPreview()
                else -> Unit
            }
        }.addTo(compositeDisposable)

        // Identical consecutive snapshots are dropped; a snapshot with both a title and content
        // causes two separate pushes.
        contentProvider.observeContent().distinctUntilChanged()
            .subscribe { postEditorContent ->
                if (postEditorContent.title != null) {
                    updateTitle(postEditorContent.title)
                }

                // Content is pushed only when the json model, attachments and raw text are all
                // present; a partial snapshot is ignored.
                if (postEditorContent.jsonModel != null && postEditorContent.attachments != null && postEditorContent.rawContent != null) {
                    updateContent(
                        postEditorContent.jsonModel,
                        postEditorContent.attachments,
                        postEditorContent.rawContent
                    )
                }
            }
            .addTo(compositeDisposable)
    }

}
