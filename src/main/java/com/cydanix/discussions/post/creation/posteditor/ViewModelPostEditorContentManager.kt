/*
 * Connects an editor content provider to PostCreationViewModel in both directions.
 * setContentProvider attaches three subscriptions to the provider's own disposable, so they end
 * when it is disposed. The view model's first post seeds the editor once. Switching to the PREVIEW
 * tab asks the provider for content. Each distinct content result is written back to the view
 * model as a modified copy of its current post.
 */
package com.cydanix.discussions.post.creation.posteditor

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.PostPermissionsBuilder
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel

class ViewModelPostEditorContentManager(private val viewModel: PostCreationViewModel) : PostEditorContentManager {

    override fun setContentProvider(contentProvider: PostEditorContentProvider) {
        val disposable = contentProvider.provideDisposable()

        viewModel.postObservable()
                .take(1)
                .subscribe {
                    // This is the only call that passes init = true.
                    viewModel.internalChanges { contentProvider.initContent(it, init = true) }
                }
                .addTo(disposable)

        viewModel.getTabSubject()
                .subscribe { tab -> if (tab == CreationTab.PREVIEW) contentProvider.requestContent() }
                .addTo(disposable)

        contentProvider
                .contentObservable()
                .distinctUntilChanged()
                .subscribe { result ->
                    result.title?.let { updateTitle(it) }

                    // Model, attachments and raw text are applied only as a set. A result with
                    // title "Hi" and a null jsonModel only calls updateTitle.
                    if (result.jsonModel != null && result.attachments != null && result.rawContent != null)
                        updateJsonModel(result.jsonModel!!, result.attachments!!, result.rawContent!!)
                }
                .addTo(disposable)
    }

    private fun updateTitle(title: String) {
        viewModel.update()
        // The copy starts from the current post, so every field except title keeps its value.
        viewModel.postObserver().onNext(
                getContent()
                        .copy(title = title)
        )
    }

    private fun updateJsonModel(jsonModel: Map<String, Any?>, attachments: Attachments, rawContent: String) {
        viewModel.update()
        viewModel.postObserver().onNext(
                getContent()
                        .copy(
                                rawContent = rawContent,
                                jsonModel = jsonModel,
                                attachments = attachments
                        )
        )
    }

    /**
     * With no post yet, this falls back to a blank TEXT post with default permissions, so the
     * first update still yields a complete EditablePostContent.
     */
    private fun getContent(): EditablePostContent {
        return viewModel.currentPost() ?: EditablePostContent(
                title = String.EMPTY,
                rawContent = String.EMPTY,
                permissions = PostPermissionsBuilder().build(),
                funnel = Funnel.TEXT,
                jsonModel = emptyMap(),
                attachments = Attachments()
        )
    }
}
