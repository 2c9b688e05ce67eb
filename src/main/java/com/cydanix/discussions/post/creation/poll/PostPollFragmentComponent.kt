/*
 * Declares the Dagger subcomponent that injects PostPollFragment. Its module is built from the
 * fragment and the values read from its arguments. The presenter is the only scoped binding, so
 * the fragment and every adapter row manager share one presenter per component. The creation view
 * model is fetched from the hosting activity's ViewModelProvider and can therefore be shared with
 * other screens of that activity.
 */
package com.cydanix.discussions.post.creation.poll

import androidx.lifecycle.ViewModelProvider
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.creation.di.PostPollScope
import com.cydanix.discussions.post.creation.poll.adapter.AddTextRowManager
import com.cydanix.discussions.post.creation.poll.adapter.AddVisualRowManager
import com.cydanix.discussions.post.creation.poll.adapter.TextRowManager
import com.cydanix.discussions.post.creation.poll.adapter.VisualRowManager
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModelFactory
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@PostPollScope
@Subcomponent(modules = [PostPollFragmentComponent.PostPollFragmentModule::class])
interface PostPollFragmentComponent : FragmentComponent<PostPollFragment> {

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<PostPollFragmentModule, PostPollFragmentComponent>

    @Module
    class PostPollFragmentModule(
        private val fragment: PostPollFragment,
        private val discussionData: DiscussionData,
        private val thread: Thread?, private val draftIndex: Long?
    ) : FragmentModule<PostPollFragment>(fragment) {

        /**
         * Scoped, so one presenter lives per component instance. The constructor takes
         * pollStateToFormMapper before postCreationViewModel, the reverse of this method's
         * parameter order.
         */
        @PostPollScope
        @Provides
        fun providePresenter(
            schedulerProvider: SchedulerProvider,
            durationProvider: DurationProvider,
            pollStateManager: PollStateManager,
            postCreationViewModel: PostCreationViewModel,
            pollStateToFormMapper: PollStateToFormMapper
        ): PostPollPresenter = PostPollPresenter(
            schedulerProvider,
            durationProvider,
            pollStateManager,
            pollStateToFormMapper,
            postCreationViewModel
        )

        /**
         * The activity is the owner, so every fragment of that activity gets the same
         * PostCreationViewModel. The factory, with these discussionData, thread and draftIndex
         * values, is used only when no instance exists yet, and later calls keep the first
         * instance's values.
         */
        @Provides
        fun providesPostCreationViewModel() =
            ViewModelProvider(
                fragment.requireActivity(),
                PostCreationViewModelFactory(discussionData, thread, draftIndex)
            ).get(PostCreationViewModel::class.java)

        /**
         * Unscoped, so each injection site gets a new Adapter. Its four row managers all report
         * through the scoped presenter's actionListener(). requireContext() needs the fragment
         * attached, which holds since injection runs from onViewCreated.
         */
        @Provides
        fun providesAdapter(
            durationProvider: DurationProvider,
            @PostPollScope postPollPresenter: PostPollPresenter,
            imageLoader: ImageLoader,
            schedulerProvider: SchedulerProvider
        ): Adapter =
            Adapter(
                listOf(
                    TextRowManager(
                        schedulerProvider,
                        durationProvider,
                        postPollPresenter.actionListener(),
                        fragment.requireContext()
                    ),
                    AddTextRowManager(postPollPresenter.actionListener()),
                    VisualRowManager(
                        schedulerProvider,
                        postPollPresenter.actionListener(),
                        imageLoader
                    ),
                    AddVisualRowManager(postPollPresenter.actionListener())
                )
            )
    }
}
