/*
 * Builds the Dagger graph for a profile's recent activity screen. The module is created with the
 * fragment, the profile's user id, a flag for the user's own profile, an optional payload and a
 * discussion list. From these it provides a presenter, a multi-type list adapter, a thread option
 * handler and theme objects. One presenter per component supplies the adapter's retry, filter and
 * row-click callbacks, and takes poll votes and open-graph tracking from the section managers.
 * Providers and click lambdas that call requireContext() need the fragment to be attached when
 * they run.
 */
package com.midelin.app.profile.di

import androidx.recyclerview.widget.RecyclerView
import app.discussions.tracking.DiscussionsTracker

import com.midelin.app.interests.data.InterestThemeMapper
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.profile.ProfileLoader
import com.midelin.app.profile.ProfilePayload
import com.midelin.app.profile.activity.CurrentUserFollowedDiscussionObserver
import com.midelin.app.profile.activity.DiscussionInterestsFilter
import com.midelin.app.profile.activity.FollowedInterestObserver
import com.midelin.app.profile.activity.OtherUserFollowedDiscussionObserver
import com.midelin.app.profile.activity.RecentActivityFragment
import com.midelin.app.profile.activity.RecentActivityPresenter
import com.midelin.app.profile.activity.adapter.DiscussionSelectionItemManager
import com.midelin.app.profile.activity.adapter.EmptyStateItemManager
import com.midelin.app.profile.activity.adapter.PostContributionItemManager
import com.midelin.app.profile.activity.adapter.ThreadContributionItemManager
import com.midelin.app.profile.activity.domain.LoadUseCaseFactory
import com.midelin.app.profile.activity.domain.ProfileModerationStateProvider
import com.midelin.app.profile.activity.domain.ThreadOptionHandler
import com.midelin.app.profile.model.Discussion
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.category.adapter.ErrorItemManager
import com.midelin.app.wiki.category.adapter.LoadItemItemManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.scope.PresenterScope
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.following.FollowLoginIntentHelper
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.listener.OnOpenGraphClickedListener
import com.cydanix.discussions.listener.OnPostEditClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnReplyButtonClickedListener
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.voting.VoteHandler

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Objects marked with this scope live exactly as long as one component instance, so each fragment
 * setup gets its own presenter and theme decorator.
 */
@RecentActivityFragmentScope
@Subcomponent(modules = [RecentActivityFragmentComponent.RecentActivityFragmentModule::class])
interface RecentActivityFragmentComponent {
    /**
     * Fills the fragment's injected members from this graph. The module must already hold that
     * same fragment, because several providers read its context.
     */
    fun inject(fragment: RecentActivityFragment)

    /**
     * Constructor values are fixed for the component's lifetime. The discussions reference is
     * passed on to the presenter and the other-user observer, not rebuilt here.
     */
    @Module
    class RecentActivityFragmentModule(
        val fragment: RecentActivityFragment,
        private val userId: String,
        private val isCurrentUser: Boolean,
        val payload: ProfilePayload?,
        private val discussions: MutableList<Discussion>
    ) {
        // Scoped, so the adapter, the section manager provider and the fragment all receive the
        // same presenter. Their callbacks therefore reach one shared state.
        @RecentActivityFragmentScope
        @Provides
        fun providePresenter(loadUseCaseFactory: LoadUseCaseFactory,
                             schedulerProvider: SchedulerProvider,
                             tracker: Tracker,
                             followedInterestObserver: FollowedInterestObserver,
                             threadOptionHandler: ThreadOptionHandler,
                             userStateAdapter: UserStateAdapter,
                             voteHandler: VoteHandler): RecentActivityPresenter {
            // The argument order has to match the presenter's constructor. Three arguments come
            // from the module itself (userId, isCurrentUser, payload) and the rest from the graph.
            return RecentActivityPresenter(userId,
                    isCurrentUser,
                    loadUseCaseFactory,
                    schedulerProvider,
                    discussions,
                    payload,
                    followedInterestObserver,
                    tracker,
                    threadOptionHandler,
                    userStateAdapter,
                    voteHandler)
        }

        // Unscoped, so each injection site builds a new adapter, although all of them use the
        // single scoped presenter and theme decorator.
        @Provides
        fun provideAdapter(@RecentActivityFragmentScope presenter: RecentActivityPresenter,
                           categoryManager: CategoryManager,
                           moderationStateProvider: ProfileModerationStateProvider,
                           userStateAdapter: UserStateAdapter,
                           imageLoader: ImageLoader,
                           @RecentActivityFragmentScope themeDecorator: DiscussionThemeDecorator,
                           sectionManagersProvider: SectionManagerProvider,
                           avatarResourceProvider: AvatarResourceProvider,
                           sharedPool: RecyclerView.RecycledViewPool): Adapter {

            // The array is sized for exactly six managers. Every slot from 0 to 5 is assigned
            // below before it is spread into a list, so no null reaches the Adapter.
            val adapterManagers = arrayOfNulls<ViewHolderManager<*>>(6)

            adapterManagers[0] = LoadItemItemManager()
            // Retry taps on the error row go back to the presenter.
            adapterManagers[1] = ErrorItemManager(presenter.retryObserver())
            // isCurrentUser lets the empty state differ between the user's own profile and someone
            // else's.
            adapterManagers[2] = EmptyStateItemManager(isCurrentUser, presenter.viewAllPostsClickedCallback())
            adapterManagers[3] = DiscussionSelectionItemManager(presenter.discussionFilteredClickedCallback())
            // The presenter and moderation provider are cast to the listener and provider
            // interfaces. If either does not implement them, this fails with ClassCastException
            // when the adapter is provided.
            adapterManagers[4] = PostContributionItemManager(sharedPool, sectionManagersProvider.sectionManagers, presenter as PostViewHolder.OnPostClickedListener,
                    presenter as PostViewHolder.OnPostOptionClickedListener, moderationStateProvider as ModerationStateProvider, imageLoader, themeDecorator)
            // This manager shares the same pool and section managers as the post manager, so both
            // row types draw recycled views from one pool.
            adapterManagers[5] = ThreadContributionItemManager(sharedPool, sectionManagersProvider.sectionManagers, presenter as OnThreadClickedListener,
                    presenter as OnThreadOptionClickedListener, categoryManager, DiscussionsTracker.TrackingScreen.POST_LIST, moderationStateProvider as ModerationStateProvider, userStateAdapter,
                    imageLoader, themeDecorator, avatarResourceProvider)

            // The spread copies the array into a List in slot order, from loading at index 0
            // through thread contribution at index 5.
            return Adapter(listOf(*adapterManagers))
        }

        // The fragment is taken from the module, while the listeners, session manager and theme
        // come from the graph.
        @Provides
        fun provideThreadOptionHandler(discussionSessionManager: DiscussionSessionManager,
                                       followLoginIntentHelper: FollowLoginIntentHelper,
                                       onPostEditClickedListener: OnPostEditClickedListener,
                                       onReplyButtonClickedListener: OnReplyButtonClickedListener,
                                       onPostItemClickedListener: OnPostItemClickedListener,
                                       theme: DiscussionTheme): ThreadOptionHandler {
            return ThreadOptionHandler(fragment,
                    onPostEditClickedListener,
                    onReplyButtonClickedListener,
                    onPostItemClickedListener,
                    discussionSessionManager, followLoginIntentHelper, theme)
        }

        // Unscoped: each request gets a fresh pool. Within provideAdapter, one pool instance is
        // passed to both contribution managers.
        @Provides
        fun provideRecyclerViewPool(): RecyclerView.RecycledViewPool {
            return RecyclerView.RecycledViewPool()
        }

        @Provides
        fun provideSectionManagersProvider(imageLoader: ImageLoader,
                                           imageOptimizer: ImageOptimizer,
                                           @PresenterScope themeDecorator: DiscussionThemeDecorator,
                                           @RecentActivityFragmentScope presenter: RecentActivityPresenter,
                                           onOpenGraphClickedListener: OnOpenGraphClickedListener,
                                           onPostItemClickedListener: OnPostItemClickedListener,
                                           onUserProfileClickedListener: OnUserProfileClickedListener): SectionManagerProvider {
            // Only the first discussion is used, and only when this provider runs. An empty list
            // gives null discussion data, and later changes to the list do not affect it.
            val discussionData = discussions.firstOrNull()?.let { DiscussionData(it.id, it.domain, null, null, ThreadSource.CONSOLIDATED_APP_ANDROID) }

            // The positional arguments must follow SectionManagerProvider's parameter order. The
            // lambdas capture the fragment and presenter and call requireContext() only when a
            // click happens.
            return SectionManagerProvider(
                discussionData,
                imageLoader,
                imageOptimizer,
                themeDecorator,
                { postId, imageUrl -> onPostItemClickedListener.onDiscussionImageClicked(fragment.requireContext(), payload?.discussionDomain, postId, imageUrl) },
                { url -> onOpenGraphClickedListener.onUrlClicked(fragment.requireContext(), url, String.EMPTY, String.EMPTY, false) },
                { postId, url, imageUrl, title, isEdited -> presenter.trackOpenGraphClick(postId, url, isEdited)
                    // Tracking runs before navigation, so the click is recorded even if opening
                    // the URL fails.
                    onOpenGraphClickedListener.onUrlClicked(fragment.requireContext(), url, imageUrl, title, isEdited)
                },
                { threadId, postId, poll, choiceId -> presenter.onThreadPollVoted(threadId, postId, poll, choiceId) },
                false,
                onUserProfileClickedListener,
                TrackingBundle(DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY)
            )
        }

        // isCurrentUser picks the implementation. Only the own-profile observer receives the
        // loader, scheduler, filter and payload.
        @Provides
        fun provideFollowedInterestObserver(userSessionManager: UserSessionManager,
                                            profileLoader: ProfileLoader,
                                            schedulerProvider: SchedulerProvider,
                                            interestsFilter: DiscussionInterestsFilter): FollowedInterestObserver {
            return if (isCurrentUser) {
                CurrentUserFollowedDiscussionObserver(userSessionManager, profileLoader, schedulerProvider, interestsFilter, payload)
            } else {
                // For another user's profile, the observer works on the module's discussion list
                // reference instead of loading profile data.
                OtherUserFollowedDiscussionObserver(userSessionManager, this.discussions)
            }
        }

        // The default interest theme is mapped to a discussion theme here. The fragment must be
        // attached when this is provided, or requireContext() throws.
        @Provides
        fun provideDiscussionTheme(themeMapper: InterestThemeMapper): DiscussionTheme =
                themeMapper.toDiscussionsTheme(fragment.requireContext(), ThemeFactory.getDefaultInterestTheme(fragment.requireContext()))

        // Scoped, so the adapter's contribution managers share one decorator built from the theme
        // given at first request.
        @RecentActivityFragmentScope
        @Provides
        fun provideDiscussionThemeDecorator(theme: DiscussionTheme) =
                DiscussionThemeDecorator(theme)
    }
}
