/*
 * Dagger subcomponent wiring for PostListFragment. Its module takes the fragment, the theme, a
 * push flag, the discussion data and a countdown callback. From these it provides a theme
 * decorator, a RecyclerView view pool, the section manager provider and the post list adapter
 * built from all of them. The adapter receives the fragment itself, cast to the load-more,
 * thread-option and moderation interfaces, so the fragment must implement all three or
 * provisioning fails with ClassCastException. The section managers get click lambdas that route
 * image, link and open-graph taps and poll votes back through the fragment.
 */
package com.cydanix.discussions.post.postlist

import androidx.recyclerview.widget.RecyclerView
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.di.scope.PresenterScope
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.listener.OnOpenGraphClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.postlist.adapter.LoadMoreInterface
import com.cydanix.discussions.post.postlist.adapter.PostListAdapter
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [PostListFragmentComponent.PostListFragmentModule::class])
internal interface PostListFragmentComponent : FragmentComponent<PostListFragment> {
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<PostListFragmentModule, PostListFragmentComponent>

    /**
     * countdownEndCallback is handed unchanged to the adapter; discussionData also feeds the
     * section managers and the image-click domain.
     */
    @Module
    class PostListFragmentModule(
        val fragment: PostListFragment,
        private val theme: DiscussionTheme,
        private val isFromPush: Boolean,
        val discussionData: DiscussionData,
        private val countdownEndCallback: (data: CounterDecorator.CounterTrackingData) -> Unit
    ) : FragmentModule<PostListFragment>(fragment) {

        /**
         * Wraps the module's theme; the method is unscoped, so each request builds a new
         * decorator.
         */
        @Provides
        fun provideDiscussionTheme(): DiscussionThemeDecorator =
            DiscussionThemeDecorator(theme)

        /**
         * Both the adapter and the section managers are tagged with the POST_DETAIL tracking
         * screen. The adapter takes sectionManagers from the provider at the moment it is created.
         */
        @Provides
        fun provideAdapter(
            categoryManager: CategoryManager,
            userStateAdapter: UserStateAdapter,
            imageLoader: ImageLoader,
            themeDecorator: DiscussionThemeDecorator,
            counterDecorator: CounterDecorator,
            sharedPool: RecyclerView.RecycledViewPool,
            sectionManagersProvider: SectionManagerProvider,
            avatarResourceProvider: AvatarResourceProvider
        ): PostListAdapter =
            PostListAdapter(
                fragment.requireContext(),
                fragment as LoadMoreInterface,
                fragment as OnThreadOptionClickedListener,
                categoryManager,
                fragment as ModerationStateProvider,
                userStateAdapter,
                imageLoader,
                themeDecorator,
                counterDecorator,
                countdownEndCallback,
                isFromPush,
                sharedPool,
                sectionManagersProvider.sectionManagers,
                DiscussionsTracker.TrackingScreen.POST_DETAIL,
                avatarResourceProvider
            )

        @Provides
        fun provideSectionManagersProvider(
            imageLoader: ImageLoader,
            imageOptimizer: ImageOptimizer,
            @PresenterScope themeDecorator: DiscussionThemeDecorator,
            onOpenGraphClickedListener: OnOpenGraphClickedListener,
            onPostItemClickedListener: OnPostItemClickedListener,
            onUserProfileClickedListener: OnUserProfileClickedListener
        ) = SectionManagerProvider(
            discussionData,
            imageLoader,
            imageOptimizer,
            themeDecorator,
            { postId, imageUrl ->
                fragment.apply {
                    // apply makes requireContext resolve against the fragment; the discussion
                    // domain comes from the module's discussionData. requireContext throws if the
                    // fragment is detached when the tap arrives.
                    onPostItemClickedListener.onDiscussionImageClicked(
                        requireContext(),
                        discussionData.discussionDomain,
                        postId,
                        imageUrl
                    )
                }
            },
            { url ->
                fragment.apply {
                    // Plain link taps pass empty image and text and false for sharing the image,
                    // unlike the open-graph path below.
                    onOpenGraphClickedListener.onUrlClicked(
                        requireContext(),
                        url,
                        String.EMPTY,
                        String.EMPTY,
                        false
                    )
                }
            },
            { postId, url, imageUrl, text, includeImageToShare ->
                fragment.apply {
                    // Open-graph taps are tracked first, then opened with their preview image,
                    // text and share flag.
                    trackOpenGraphClick(
                        postId,
                        url,
                        includeImageToShare
                    )
                    onOpenGraphClickedListener.onUrlClicked(
                        requireContext(),
                        url,
                        imageUrl,
                        text,
                        includeImageToShare
                    )
                }
            },
            { threadId, postId, poll, choiceId ->
                fragment.onThreadPollVoted(
                    threadId,
                    postId,
                    poll,
                    choiceId
                )
            },
            true,
            onUserProfileClickedListener,
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_DETAIL)
        )

        /**
         * Unscoped, so every injection of the pool creates a fresh instance.
         */
        @Provides
        fun provideSharedPool(): RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    }
}
