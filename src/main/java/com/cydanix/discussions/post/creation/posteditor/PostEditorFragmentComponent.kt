/*
 * Declares the per-fragment dependency graph for the post editor. The module captures the fragment
 * and values from its arguments, then builds the presenter, the JavaScript interface, the image
 * helpers and the editor content manager from them. The presenter and the content manager are
 * scoped, so within one component the fragment and the interface share a single presenter, and
 * that presenter gets the single content manager. The editor type decides which content manager is
 * built: a view model tied to the host activity for new posts, or the host activity itself for
 * replies.
 */
package com.cydanix.discussions.post.creation.posteditor

import androidx.lifecycle.ViewModelProvider
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.Moshi
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.GenericJavascriptInterface
import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.domain.ImageCreator
import com.cydanix.discussions.post.creation.helper.OpenGraphLoader
import com.cydanix.discussions.post.creation.helper.UserLoader
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModelFactory
import com.cydanix.discussions.post.reply.PostEditorParent
import com.cydanix.discussions.utils.ImageResizer
import com.cydanix.discussions.utils.PostImageResizer
import com.cydanix.discussions.utils.StringsProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@PostEditorScope
@Subcomponent(modules = [PostEditorFragmentComponent.PostEditorFragmentModule::class])
interface PostEditorFragmentComponent : FragmentComponent<PostEditorFragment> {

    /**
     * The fragment hands a module instance to this builder, then calls build and injectMembers.
     */
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<PostEditorFragmentModule, PostEditorFragmentComponent>

    /**
     * Its constructor values come from the fragment's arguments and stay fixed for the life of the
     * component.
     */
    @Module
    class PostEditorFragmentModule(
            private val fragment: PostEditorFragment,
            private val discussionData: DiscussionData,
            private val thread: Thread?,
            private val draftIndex: Long?,
            private val editorType: PostEditorType
    ) : FragmentModule<PostEditorFragment>(fragment) {

        /**
         * Scoped, so the instance injected into the fragment and the one passed to
         * provideJavascriptInterface are the same object. Only the site id is taken from the
         * discussion data.
         */
        @PostEditorScope
        @Provides
        fun providePresenter(
                moshi: Moshi,
                imageCreator: ImageCreator,
                schedulerProvider: SchedulerProvider,
                openGraphLoader: OpenGraphLoader,
                jsonModelParser: JsonModelParser,
                @PostEditorScope contentManager: PostEditorContentManager,
                networkStateProvider: DiscussionNetworkStateProvider,
                stringsProvider: StringsProvider,
                userLoader: UserLoader,
                durationProvider: DurationProvider
        ): PostEditorPresenter {
            return PostEditorPresenter(
                    discussionData.siteId,
                    moshi,
                    imageCreator,
                    schedulerProvider,
                    openGraphLoader,
                    jsonModelParser,
                    contentManager,
                    editorType,
                    networkStateProvider,
                    stringsProvider,
                    userLoader,
                    durationProvider
            )
        }

        /**
         * Unscoped, so each request builds a new wrapper, each around the one scoped presenter.
         */
        @Provides
        fun provideJavascriptInterface(
                @PostEditorScope presenter: PostEditorPresenter
        ) = GenericJavascriptInterface(presenter)

        @Provides
        fun provideImageCreator(
                imageResizer: ImageResizer,
                mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider
        ): ImageCreator {
            return ImageCreator(imageResizer, mediaWikiDiscussionRequestProvider)
        }

        /**
         * Needs the fragment to be attached, since requireContext throws otherwise. Injection runs
         * from onViewCreated, when it is attached.
         */
        @Provides
        fun providesImageResizer(): ImageResizer {
            return PostImageResizer(fragment.requireContext())
        }

        @PostEditorScope
        @Provides
        fun providePostEditorStateManager(): PostEditorContentManager {
            // The when is an expression over the editor type, so it must cover every type; adding
            // a type requires a new branch here.
            return when (editorType) {
                PostEditorType.POST_CREATOR -> createViewModelPostEditorContentManager()
                PostEditorType.REPLY -> createReplyPostEditorContentManager()
            }
        }

        private fun createViewModelPostEditorContentManager(): ViewModelPostEditorContentManager {
            // Scoped to the activity, so the view model outlives this fragment's view and is
            // shared within that activity. The factory, and with it discussionData, thread and
            // draftIndex, only matters when no instance exists yet.
            val viewModel = ViewModelProvider(
                    fragment.requireActivity(),
                    PostCreationViewModelFactory(discussionData, thread, draftIndex)
            ).get(PostCreationViewModel::class.java)
            return ViewModelPostEditorContentManager(viewModel)
        }

        private fun createReplyPostEditorContentManager(): GenericPostEditorContentManager {
            // Throws IllegalStateException when the fragment has no activity or the activity does
            // not implement PostEditorParent.
            return (this.fragment.activity as? PostEditorParent)?.let {
                GenericPostEditorContentManager(it)
            } ?: throw IllegalStateException("activity have to implement PostEditorParent interface")
        }
    }
}
