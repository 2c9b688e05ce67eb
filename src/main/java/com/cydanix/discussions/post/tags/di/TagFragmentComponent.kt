/*
 * Builds the tag screen's Dagger object graph as a scoped subcomponent whose module turns the
 * fragment, loader payload, discussion data, theme and tracking bundle into a presenter, a paging
 * list loader and a recycler adapter. Threads flow from ThreadListNetworkLoader into
 * TagThreadListLoader. TagScreenItemsLoader then merges them with article previews, and the
 * resulting GenericPagingListLoader feeds TagPresenter. Each view holder manager and generic
 * action provided here goes into a multibound set, so Adapter and GenericItemManager receive them
 * without naming them. The decorator, presenter, view pool and section manager provider are
 * tag-scoped, so the managers built within one component share a single instance of each.
 */
package com.cydanix.discussions.post.tags.di

import android.content.Context
import app.discussions.tracking.DiscussionsTracker
import androidx.recyclerview.widget.RecyclerView
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.di.qualifier.ForCommonsLib
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericAction
import com.cydanix.commons.recycler.adapter.GenericItemManager
import com.cydanix.commons.recycler.adapter.LoadingErrorAction
import com.cydanix.commons.recycler.adapter.NoConnectionAction
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.adapter.GenericItemFactory
import com.cydanix.discussions.adapter.NoItemsAction
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Poll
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
import com.cydanix.discussions.post.tags.ArticlePreviewProvider
import com.cydanix.discussions.post.tags.TagFragment
import com.cydanix.discussions.post.tags.TagPresenter
import com.cydanix.discussions.post.tags.TagThreadListLoader
import com.cydanix.discussions.post.tags.adapter.TagArticlePreviewItemManager
import com.cydanix.discussions.post.tags.domain.GenericPagingListLoader
import com.cydanix.discussions.post.tags.domain.LoaderPayload
import com.cydanix.discussions.post.tags.domain.TagScreenItemsLoader
import com.cydanix.discussions.post.tags.domain.TagScreenPayload
import com.cydanix.discussions.post.threadlist.adapter.EmptyThreadListItemManager
import com.cydanix.discussions.post.threadlist.adapter.LoadMoreErrorViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.LoadMoreProgressViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.ProgressViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.ThreadCounterViewHolderManager
import com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolderManager
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionTracker
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.voting.VoteHandler
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import dagger.multibindings.IntoSet

@TagScope
@Subcomponent(modules = [TagFragmentComponent.TagFragmentModule::class])
interface TagFragmentComponent : FragmentComponent<TagFragment> {

    /**
     * The module has constructor arguments, so Dagger cannot create it by itself; the caller must
     * hand a TagFragmentModule to this builder before building the component.
     */
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<TagFragmentModule, TagFragmentComponent>

    /**
     * The constructor values act as state shared by the providers. The fragment is cast to click
     * listeners, the payload picks the loader type, and discussionData supplies the site id and
     * domain. The bundle goes to the presenter and to the thread view holder manager.
     */
    @Module
    class TagFragmentModule(
        private val fragment: TagFragment,
        private val loaderPayload: LoaderPayload,
        private val discussionData: DiscussionData,
        private val theme: DiscussionTheme,
        private val bundle: TrackingBundle
    ) :
        FragmentModule<TagFragment>(fragment) {

        /**
         * The loader, the section managers and every view holder manager draw on the same
         * decorator built from the module's theme.
         */
        @TagScope
        @Provides
        fun provideDiscussionThemeDecorator(): DiscussionThemeDecorator =
            DiscussionThemeDecorator(theme)

        @Provides
        fun providesAdapter(managers: Set<@JvmSuppressWildcards ViewHolderManager<*>>): Adapter {
            // Unscoped, so each request builds a new Adapter over a fresh list copied from the
            // set.
            return Adapter(managers.toList())
        }

        /**
         * Scoped so that the view holder managers, generic actions and section callbacks all call
         * into the same presenter that drives the list.
         */
        @TagScope
        @Provides
        fun providesPresenter(
            listLoader: GenericPagingListLoader,
            discussionSessionManager: DiscussionSessionManager,
            voteHandler: VoteHandler,
            userStateAdapter: UserStateAdapter,
            sectionsParser: SectionsParser
        ): TagPresenter {
            // The presenter's list loader comes from provideListLoader, so its concrete type is
            // decided by the module's loaderPayload.
            return TagPresenter(
                loaderPayload,
                discussionData,
                listLoader,
                discussionSessionManager,
                voteHandler,
                userStateAdapter,
                sectionsParser,
                bundle
            )
        }

        /**
         * Unscoped, so each TagThreadListLoader that is built receives its own network loader.
         */
        @Provides
        fun provideThreadListNetworkLoader(
            mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
            threadsSortTypeStorage: PrivacySettingsProvider,
            discussionNetworkStateProvider: DiscussionNetworkStateProvider,
            threadListMapper: ThreadListMapper,
            discussionsTrackerUtil: DiscussionTracker
        ): ThreadListNetworkLoader {
            return ThreadListNetworkLoader(
                mediaWikiDiscussionRequestProvider,
                threadsSortTypeStorage,
                discussionNetworkStateProvider,
                threadListMapper,
                discussionsTrackerUtil
            )
        }

        @Provides
        fun provideTagThreadListLoader(
            schedulerProvider: SchedulerProvider,
            threadNetworkLoader: ThreadListNetworkLoader,
            moderationSettingsProvider: ModerationSettingsProvider
        ): TagThreadListLoader {
            // Thread loading is bound to the site given by discussionData.siteId for the life of
            // this loader.
            return TagThreadListLoader(
                discussionData.siteId,
                schedulerProvider,
                threadNetworkLoader,
                moderationSettingsProvider
            )
        }

        /**
         * The loader is chosen by the runtime type of the payload; binding it to a local val lets
         * the smart cast reach createTagItemsLoader. Any payload other than TagScreenPayload
         * throws IllegalStateException when the loader is first requested, which happens when the
         * presenter is built.
         */
        @Provides
        fun provideListLoader(
            @ForCommonsLib context: Context,
            tagThreadListLoader: TagThreadListLoader,
            articlePreviewProvider: ArticlePreviewProvider,
            genericItemFactory: GenericItemFactory,
            themeDecorator: DiscussionThemeDecorator,
            schedulerProvider: SchedulerProvider
        ): GenericPagingListLoader =
            when (val payload = loaderPayload) {
                is TagScreenPayload -> createTagItemsLoader(
                    context,
                    payload,
                    tagThreadListLoader,
                    articlePreviewProvider,
                    genericItemFactory,
                    themeDecorator,
                    schedulerProvider
                )
                else -> throw IllegalStateException("Unsupported loader payload type: $loaderPayload")
            }

        /**
         * Both thread view holder managers receive this one pool because it is tag-scoped; an
         * unscoped binding would give each manager its own pool.
         */
        @TagScope
        @Provides
        fun provideSharedPool(): RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

        /**
         * Scoped, so both thread managers call getSectionManagers on the same provider. Each
         * callback calls fragment.requireContext() only at click time, and that call throws if the
         * fragment is no longer attached.
         */
        @TagScope
        @Provides
        fun provideSectionManagersProvider(
            imageLoader: ImageLoader,
            imageOptimizer: ImageOptimizer,
            @TagScope discussionThemeDecorator: DiscussionThemeDecorator,
            @TagScope presenter: TagPresenter,
            onOpenGraphClickedListener: OnOpenGraphClickedListener,
            onPostItemClickedListener: OnPostItemClickedListener,
            onUserProfileClickedListener: OnUserProfileClickedListener
        ): SectionManagerProvider {
            // The callbacks are positional. In order, they handle an image click with the
            // discussion domain, a plain URL click, an open-graph card click and a poll vote. The
            // plain URL click passes empty image and title strings and turns tracking off. The
            // tracking bundle here is a new one for the TAG screen, not the module's bundle.
            return SectionManagerProvider(
                discussionData,
                imageLoader,
                imageOptimizer,
                discussionThemeDecorator,
                { postId: String, imageUrl: String ->
                    onPostItemClickedListener.onDiscussionImageClicked(
                        fragment.requireContext(),
                        discussionData.discussionDomain,
                        postId,
                        imageUrl
                    )
                },
                { url ->
                    onOpenGraphClickedListener.onUrlClicked(
                        fragment.requireContext(),
                        url,
                        String.EMPTY,
                        String.EMPTY,
                        shouldTrack = false
                    )
                },
                { postId: String, url: String, imageUrl: String, title: String, isYoutube: Boolean ->

                    presenter.trackOpenGraphClick(postId, url, isYoutube)

                    // The presenter records the open-graph click with its post id first; then the
                    // listener opens the URL with the card's image and title.
                    onOpenGraphClickedListener.onUrlClicked(
                        fragment.requireContext(),
                        url,
                        imageUrl,
                        title,
                        isYoutube
                    )
                },
                { threadId: String, postId: String, poll: Poll, selectedAnswerId: String ->
                    presenter.voteInPoll(threadId, postId, poll, selectedAnswerId)
                },
                isBlogPost = false,
                onUserProfileClickedListener,
                TrackingBundle(DiscussionsTracker.TrackingScreen.TAG)
            )
        }

        /**
         * The casts of the fragment to both thread listeners and of the presenter to
         * ModerationStateProvider throw ClassCastException at provision time if those types are
         * not implemented.
         */
        @Provides
        @IntoSet
        fun providesThreadViewHolderManager(
            categoryManager: CategoryManager,
            userStateAdapter: UserStateAdapter,
            imageLoader: ImageLoader,
            @TagScope discussionThemeDecorator: DiscussionThemeDecorator,
            @TagScope tagPresenter: TagPresenter,
            avatarResourceProvider: AvatarResourceProvider,
            sharedPool: RecyclerView.RecycledViewPool,
            sectionManagerProvider: SectionManagerProvider
        ): ViewHolderManager<*> {
            // The section managers are fetched once, when this manager is built, and tracking uses
            // the module's bundle.
            return ThreadViewHolderManager(
                sharedPool,
                sectionManagerProvider.getSectionManagers(),
                onThreadClickedListener = fragment as OnThreadClickedListener,
                onThreadOptionClickedListener = fragment as OnThreadOptionClickedListener,
                trackingBundle = bundle,
                categoryManager,
                userStateAdapter,
                imageLoader,
                tagPresenter as ModerationStateProvider,
                discussionThemeDecorator,
                avatarResourceProvider
            )
        }

        /**
         * Shares the same pool and section managers as the thread manager and reuses the fragment
         * as its listener for thread and option clicks.
         */
        @Provides
        @IntoSet
        fun providesThreadCounterViewHolderManager(
            @TagScope discussionThemeDecorator: DiscussionThemeDecorator,
            counterDecorator: CounterDecorator,
            sharedPool: RecyclerView.RecycledViewPool,
            sectionManagerProvider: SectionManagerProvider
        ): ViewHolderManager<*> {
            // The tracking context is fixed to the TAG screen, and the empty onCounterClicked
            // lambda means a counter tap does nothing on this screen.
            return ThreadCounterViewHolderManager(
                sharedPool,
                sectionManagerProvider.getSectionManagers(),
                onThreadClickedListener = fragment as OnThreadClickedListener,
                onThreadOptionClickedListener = fragment as OnThreadOptionClickedListener,
                context = DiscussionsTracker.TrackingScreen.TAG,
                discussionThemeDecorator,
                counterDecorator,
                onCounterClicked = { _ -> }
            )
        }

        @Provides
        @IntoSet
        fun providesLoadMoreProgressViewHolderManager(@TagScope themeDecorator: DiscussionThemeDecorator): ViewHolderManager<*> {
            // Supplies the progress row shown while the next page loads, styled by the scoped
            // decorator.
            return LoadMoreProgressViewHolderManager(themeDecorator)
        }

        @Provides
        @IntoSet
        fun providesLoadMoreErrorViewHolderManager(
            @TagScope presenter: TagPresenter,
            durationProvider: DurationProvider,
            @TagScope themeDecorator: DiscussionThemeDecorator
        ): ViewHolderManager<*> {
            // The reload callback is taken from the presenter once, when the manager is built, and
            // is reused for every retry on a failed page load.
            return LoadMoreErrorViewHolderManager(
                themeDecorator,
                durationProvider,
                presenter.loadMoreReloadCallback()
            )
        }

        @Provides
        @IntoSet
        fun providesEmptyThreadListItemManager(
            @TagScope discussionThemeDecorator: DiscussionThemeDecorator,
            @TagScope threadPresenter: TagPresenter
        ): ViewHolderManager<*> {
            // The click callback for the empty list comes from the presenter, so taps on the empty
            // state are handled by the screen's presenter.
            return EmptyThreadListItemManager(
                discussionThemeDecorator,
                threadPresenter.emptyThreadListClickCallback()
            )
        }

        @Provides
        @IntoSet
        fun providesTagArticlePreviewItemManager(
            imageLoader: ImageLoader,
            @TagScope discussionThemeDecorator: DiscussionThemeDecorator,
            durationProvider: DurationProvider,
            @TagScope presenter: TagPresenter
        ): ViewHolderManager<*> {
            // The trailing lambda forwards the tapped article's id to presenter.openArticle.
            return TagArticlePreviewItemManager(
                imageLoader,
                discussionThemeDecorator,
                durationProvider
            ) { id -> presenter.openArticle(id) }
        }

        /**
         * Receives the multibound GenericAction set, which this module fills with the
         * no-connection, loading-error and no-items actions below.
         */
        @Provides
        @IntoSet
        fun provideGenericItemManager(
            durationProvider: DurationProvider,
            genericActions: Set<@JvmSuppressWildcards GenericAction>
        ): ViewHolderManager<*> =
            GenericItemManager(durationProvider, genericActions)

        /**
         * This parameter has no qualifier, but the decorator binding itself is scoped, so it still
         * resolves to the same shared instance.
         */
        @Provides
        @IntoSet
        fun provideProgressViewItemManager(discussionThemeDecorator: DiscussionThemeDecorator): ViewHolderManager<*> =
            ProgressViewHolderManager(discussionThemeDecorator)

        @Provides
        @IntoSet
        fun provideNoConnectionErrorAction(@TagScope presenter: TagPresenter): GenericAction =
            NoConnectionAction() {
                // A retry from the no-connection state reloads the whole list through the
                // presenter.
                presenter.refreshData()
            }

        @Provides
        @IntoSet
        fun provideLoadingErrorAction(@TagScope presenter: TagPresenter): GenericAction =
            LoadingErrorAction() {
                // A retry from the loading-error state also triggers a full refresh rather than
                // loading a single page.
                presenter.refreshData()
            }

        @Provides
        @IntoSet
        fun provideNoItemsAction(@TagScope tagPresenter: TagPresenter): GenericAction =
            NoItemsAction {
                // Tapping the no-items action sends the user to post creation through the
                // presenter.
                tagPresenter.openPostCreation()
            }

        /**
         * Called only from provideListLoader for a TagScreenPayload. It builds the loader that
         * combines the tag's threads with article previews.
         */
        private fun createTagItemsLoader(
            context: Context,
            tagScreenPayload: TagScreenPayload,
            tagThreadListLoader: TagThreadListLoader,
            articlePreviewProvider: ArticlePreviewProvider,
            genericItemFactory: GenericItemFactory,
            themeDecorator: DiscussionThemeDecorator,
            schedulerProvider: SchedulerProvider
        ): TagScreenItemsLoader {
            // The size argument is three quarters of the screen width in pixels, truncated by
            // toInt. For example, 1080 gives 810, and 1081 gives 810.75, which becomes 810. It is
            // read once, so a later rotation does not change it for this loader.
            return TagScreenItemsLoader(
                tagScreenPayload,
                tagThreadListLoader,
                articlePreviewProvider,
                // three quarters of the screen width
                (context.resources.displayMetrics.widthPixels * 0.75).toInt() ,
                genericItemFactory,
                themeDecorator,
                schedulerProvider
            )
        }
    }
}
