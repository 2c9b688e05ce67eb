/*
 * Wires the thread list screen's object graph with Dagger: one module instance carries the
 * fragment, discussion data, theme and topic slug, and its provider methods build the presenter,
 * loaders, interrupts and the RecyclerView adapter from them. Values marked with the presenter
 * scope are created once per component, so the presenter, theme decorator, section manager
 * provider, shared view pool and interrupter loader are the same objects everywhere they are
 * injected. Every view holder manager contributed into the set ends up in the single Adapter, and
 * most of them receive click or reload callbacks taken from that shared presenter, so user actions
 * in list items flow back to it.
 */
package com.cydanix.discussions.post.threadlist.di

import androidx.recyclerview.widget.RecyclerView
import app.discussions.tracking.DiscussionsTracker
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.di.scope.PresenterScope
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterrupterLoader
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.data.mapper.ThreadListMapper
import app.moderation.PrivacySettingsProvider
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.listener.OnOpenGraphClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider
import com.cydanix.discussions.post.threadlist.ThreadListFragment
import com.cydanix.discussions.post.threadlist.ThreadListPresenter
import com.cydanix.discussions.post.threadlist.adapter.EmptyThreadListItemManager
import com.cydanix.discussions.post.threadlist.adapter.FeaturedArticlesItemManager
import com.cydanix.discussions.post.threadlist.adapter.FilterViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.LoadMoreErrorViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.LoadMoreProgressViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.ModeratorSettingsItemManager
import com.cydanix.discussions.post.threadlist.adapter.RecentlyChangedArticlesViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.ThreadCounterViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolderManager
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider
import com.cydanix.discussions.post.threadlist.domain.ThreadListLoader
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader
import com.cydanix.discussions.post.threadlist.filter.FilterCallback
import com.cydanix.discussions.post.threadlist.interrupt.featured.DiscussionFeaturedInterrupt
import com.cydanix.discussions.post.threadlist.interrupt.featured.DiscussionFeaturedMapper
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedProvider
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.RecentlyChangedArticlesInterrupt
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain.RecentlyChangedArticlesProvider
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionTracker
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import dagger.multibindings.IntoSet

/**
 * The presenter scope here means each scoped binding below lives exactly as long as one instance
 * of this subcomponent, so building a new component yields a new presenter and fresh shared
 * objects.
 */
@PresenterScope
@Subcomponent(
    modules = [(ThreadListFragmentComponent.ThreadListFragmentModule::class)]
)
/**
 * Extends FragmentComponent typed to ThreadListFragment, so the fragment is what this graph
 * serves.
 */
interface ThreadListFragmentComponent : FragmentComponent<ThreadListFragment> {

    /**
     * The builder takes a ThreadListFragmentModule instance, which is the only way the fragment,
     * discussion data, theme and topic slug enter the graph.
     */
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<ThreadListFragmentModule, ThreadListFragmentComponent>

    /**
     * The constructor values are read directly inside the provider methods rather than bound
     * themselves, so nothing outside this module can inject them; the fragment is also cast to
     * several listener interfaces below.
     */
    @Module
    class ThreadListFragmentModule(
        private val fragment: ThreadListFragment,
        private val discussionData: DiscussionData,
        private val theme: DiscussionTheme,
        private val topicSlug: String?
    ) : FragmentModule<ThreadListFragment>(fragment) {

        /**
         * Scoped so that every view holder manager and the section manager provider style
         * themselves from one decorator built from the module's theme.
         */
        @PresenterScope
        @Provides
        fun provideDiscussionThemeDecorator() = DiscussionThemeDecorator(theme)

        /**
         * Collects every ViewHolderManager contributed with IntoSet and hands them to the adapter
         * as a list; adding a new item type only needs another IntoSet provider here.
         */
        @Provides
        fun providesAdapter(
            managers: Set<@JvmSuppressWildcards ViewHolderManager<*>>
        ): Adapter {
            return Adapter(managers.toList())
        }

        /**
         * Scoped so the presenter the fragment uses is the same one whose callbacks are handed to
         * view holder managers and section managers; without the scope each consumer would get its
         * own presenter and clicks would not reach the fragment's one.
         */
        @PresenterScope
        @Provides
        fun providesPresenter(
            threadListLoader: ThreadListLoader
        ): ThreadListPresenter {
            return ThreadListPresenter(discussionData.siteId, threadListLoader)
        }

        /**
         * Unscoped, but its only consumer in this module is the scoped presenter, so in practice
         * one loader is built per presenter, bound to the module's site id.
         */
        @Provides
        fun providesThreadListLoader(
            categoryManager: CategoryManager,
            schedulerProvider: SchedulerProvider,
            threadListNetworkLoader: ThreadListNetworkLoader,
            moderationSettingsProvider: ModerationSettingsProvider,
            interrupterLoader: InterrupterLoader,
            sectionsParser: SectionsParser
        ): ThreadListLoader {
            return ThreadListLoader(
                discussionData.siteId, categoryManager, schedulerProvider,
                threadListNetworkLoader, moderationSettingsProvider,
                interrupterLoader, sectionsParser
            )
        }

        /**
         * Wraps the Interrupt set, which in this module holds the featured and recently changed
         * interrupts, into one loader shared within the scope and passed to ThreadListLoader.
         */
        @PresenterScope
        @Provides
        internal fun provideInterrupterLoader(
            @PresenterScope interrupts: Set<Interrupt>
        ): InterrupterLoader {
            return InterrupterLoader(interrupts)
        }

        /**
         * The PrivacySettingsProvider is passed in the second constructor position, under the
         * parameter name threadsSortTypeStorage.
         */
        @Provides
        fun provideThreadListNetworkLoader(
            mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
            threadsSortTypeStorage: PrivacySettingsProvider,
            discussionNetworkStateProvider: DiscussionNetworkStateProvider,
            mapper: ThreadListMapper,
            discussionsTracker: DiscussionTracker
        ): ThreadListNetworkLoader {
            return ThreadListNetworkLoader(
                mediaWikiDiscussionRequestProvider,
                threadsSortTypeStorage,
                discussionNetworkStateProvider,
                mapper,
                discussionsTracker
            )
        }

        /**
         * Scoped so that both the thread and counter view holder managers read the same
         * sectionManagers list. The lambdas call fragment.requireContext() only when invoked, so
         * they must run while the fragment is attached, otherwise requireContext throws
         * IllegalStateException.
         */
        @PresenterScope
        @Provides
        fun provideSectionManagersProvider(
            imageLoader: ImageLoader,
            imageOptimizer: ImageOptimizer,
            @PresenterScope themeDecorator: DiscussionThemeDecorator,
            onOpenGraphClickedListener: OnOpenGraphClickedListener,
            @PresenterScope threadListPresenter: ThreadListPresenter,
            onPostItemClickedListener: OnPostItemClickedListener,
            onUserProfileClickedListener: OnUserProfileClickedListener
        ): SectionManagerProvider {
            return SectionManagerProvider(
                discussionData = discussionData,
                imageLoader = imageLoader,
                imageOptimizer = imageOptimizer,
                themeDecorator = themeDecorator,
                onImageClicked = { postId, imageUrl ->
                    onPostItemClickedListener.onDiscussionImageClicked(
                        fragment.requireContext(), discussionData.discussionDomain, postId, imageUrl
                    )
                },
                onOpenGraphClicked = { url ->
                    onOpenGraphClickedListener.onUrlClicked(
                        fragment.requireContext(), url,
                        String.EMPTY, String.EMPTY, false
                    )
                },
                onOpenGraphDataFetched = { postId, url, imageUrl, title, hasData ->
                    threadListPresenter.trackOpenGraphClick(postId, url, hasData)
                    onOpenGraphClickedListener.onUrlClicked(
                        fragment.requireContext(), url, imageUrl, title, hasData
                    )
                },
                onPollVote = { threadId, postId, poll, id ->
                    fragment.onThreadPollVoted(threadId, postId, poll, id)
                },
                isPollEnabled = false,
                onUserProfileClickedListener = onUserProfileClickedListener,
                trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
            )
        }

        /**
         * One RecycledViewPool per scope, passed to both thread and counter managers so their
         * nested views can reuse view holders between items of either type.
         */
        @PresenterScope
        @Provides
        fun provideSharedPool() = RecyclerView.RecycledViewPool()

        /**
         * The fragment is cast to OnThreadClickedListener, OnThreadOptionClickedListener and
         * ModerationStateProvider when this provider runs, so ThreadListFragment must implement
         * all three or building the adapter throws ClassCastException.
         */
        @Provides
        @IntoSet
        fun providesThreadViewHolderManager(
            categoryManager: CategoryManager,
            userStateAdapter: UserStateAdapter,
            imageLoader: ImageLoader,
            @PresenterScope themeDecorator: DiscussionThemeDecorator,
            avatarResourceProvider: AvatarResourceProvider,
            @PresenterScope sectionManagersProvider: SectionManagerProvider,
            @PresenterScope sharedPool: RecyclerView.RecycledViewPool
        ): ViewHolderManager<*> {
            return ThreadViewHolderManager(
                sharedPool = sharedPool,
                sectionManagers = sectionManagersProvider.sectionManagers,
                onThreadClickedListener = (fragment as OnThreadClickedListener),
                onThreadOptionClickedListener = (fragment as OnThreadOptionClickedListener),
                trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST),
                categoryManager = categoryManager,
                userStateAdapter = userStateAdapter,
                imageLoader = imageLoader,
                moderationStateProvider = (fragment as ModerationStateProvider),
                themeDecorator = themeDecorator,
                avatarResourceProvider = avatarResourceProvider
            )
        }

        /**
         * Shares the pool, section managers and fragment listeners with the thread manager, and
         * adds a counter decorator plus the presenter's countdown end callback so an expiring
         * counter is reported back to the presenter.
         */
        @Provides
        @IntoSet
        fun providesThreadCounterViewHolderManager(
            @PresenterScope threadListPresenter: ThreadListPresenter,
            @PresenterScope themeDecorator: DiscussionThemeDecorator,
            counterDecorator: CounterDecorator,
            @PresenterScope sectionManagersProvider: SectionManagerProvider,
            @PresenterScope sharedPool: RecyclerView.RecycledViewPool
        ): ViewHolderManager<*> {
            return ThreadCounterViewHolderManager(
                sharedPool,
                sectionManagersProvider.sectionManagers,
                (fragment as OnThreadClickedListener),
                (fragment as OnThreadOptionClickedListener),
                DiscussionsTracker.TrackingScreen.POST_LIST,
                themeDecorator,
                counterDecorator,
                threadListPresenter.countdownEndCallback()
            )
        }

        /**
         * Requires the fragment to implement FilterCallback; the scheduler and duration providers
         * are passed through to the filter item.
         */
        @Provides
        @IntoSet
        fun providesFilterViewHolderManager(
            @PresenterScope themeDecorator: DiscussionThemeDecorator,
            schedulerProvider: SchedulerProvider,
            durationProvider: DurationProvider
        ): ViewHolderManager<*> {
            return FilterViewHolderManager(
                (fragment as FilterCallback),
                themeDecorator,
                schedulerProvider,
                durationProvider
            )
        }

        /**
         * Needs only the theme decorator.
         */
        @Provides
        @IntoSet
        fun providesLoadMoreProgressViewHolderManager(
            @PresenterScope themeDecorator: DiscussionThemeDecorator
        ): ViewHolderManager<*> {
            return LoadMoreProgressViewHolderManager(themeDecorator)
        }

        /**
         * The reload callback comes from the shared presenter, so tapping retry on the error item
         * asks that presenter to load more again.
         */
        @Provides
        @IntoSet
        fun providesLoadMoreErrorViewHolderManager(
            @PresenterScope threadListPresenter: ThreadListPresenter,
            durationProvider: DurationProvider,
            @PresenterScope themeDecorator: DiscussionThemeDecorator
        ): ViewHolderManager<*> {
            return LoadMoreErrorViewHolderManager(
                themeDecorator,
                durationProvider,
                threadListPresenter.loadMoreReloadCallback()
            )
        }

        /**
         * Article clicks in the recently changed block are routed to the presenter's article click
         * callback.
         */
        @Provides
        @IntoSet
        fun providesRecentlyChangedArticlesViewHolderManager(
            imageLoader: ImageLoader,
            @PresenterScope threadListPresenter: ThreadListPresenter,
            @PresenterScope discussionThemeDecorator: DiscussionThemeDecorator
        ): ViewHolderManager<*> {
            return RecentlyChangedArticlesViewHolderManager(
                imageLoader,
                threadListPresenter.articleClickCallback(),
                discussionThemeDecorator
            )
        }

        /**
         * The empty list item's click goes to the presenter's empty thread list callback.
         */
        @Provides
        @IntoSet
        fun providesEmptyThreadListItemManager(
            @PresenterScope discussionThemeDecorator: DiscussionThemeDecorator,
            @PresenterScope threadListPresenter: ThreadListPresenter
        ): ViewHolderManager<*> =
            EmptyThreadListItemManager(
                discussionThemeDecorator,
                threadListPresenter.emptyThreadListClickCallback()
            )

        /**
         * The moderator settings item wires its action to the presenter's hide deleted posts
         * callback.
         */
        @Provides
        @IntoSet
        fun providesModeratorSettingsItemManager(
            @PresenterScope discussionThemeDecorator: DiscussionThemeDecorator,
            @PresenterScope threadListPresenter: ThreadListPresenter
        ): ViewHolderManager<*> =
            ModeratorSettingsItemManager(
                discussionThemeDecorator,
                threadListPresenter.hideDeletedPostsClickCallback()
            )

        /**
         * Two separate presenter callbacks are passed, one for clicking a featured article and one
         * for its attribution.
         */
        @Provides
        @IntoSet
        fun providesFeaturedArticlesItemManager(
            imageLoader: ImageLoader,
            imageOptimizer: ImageOptimizer,
            @PresenterScope discussionThemeDecorator: DiscussionThemeDecorator,
            @PresenterScope threadListPresenter: ThreadListPresenter
        ): ViewHolderManager<*> = FeaturedArticlesItemManager(
            imageLoader,
            imageOptimizer,
            discussionThemeDecorator,
            threadListPresenter.featuredArticleClickCallback(),
            threadListPresenter.articleAttributionClickCallback()
        )

        /**
         * Contributed into the Interrupt set consumed by provideInterrupterLoader; topicSlug may
         * be null, as the module declares it nullable.
         */
        @Provides
        @IntoSet
        fun providesDiscussionFeaturedInterrupt(
            provider: DiscussionFeaturedProvider,
            mapper: DiscussionFeaturedMapper
        ): Interrupt {
            return DiscussionFeaturedInterrupt(
                provider = provider,
                mapper = mapper,
                topicSlug = topicSlug
            )
        }

        /**
         * The second Interrupt contribution, scoped to the module's site id through
         * discussionData.siteId.
         */
        @Provides
        @IntoSet
        fun providesRecentlyChangedArticlesInterrupt(
            provider: RecentlyChangedArticlesProvider
        ): Interrupt {
            return RecentlyChangedArticlesInterrupt(
                provider = provider,
                siteId = discussionData.siteId
            )
        }
    }
}
