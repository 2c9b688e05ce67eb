/*
 * Wires the discussion thread list into Koin: app-wide singles and factories supply the network
 * services, parsers, mappers and trackers, while a scope per ThreadListFragment holds the list's
 * config, theme, presenter, repository, view model and adapter. The Scope helpers at the top read
 * DiscussionListConfig and ThemeHolder from whichever scope resolves them, so they work only where
 * those types are bound. Scoped definitions are built lazily on first get and then reused within
 * one fragment scope, so many values are read from DiscussionListConfig once, when each dependent
 * is first created. The thread detail scope reuses threadActions with its site id taken from
 * ThreadViewState.
 */
package app.discussions.inject

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.categories.CategoryManager
import app.discussions.adapter.CuratedArticleListDelegate
import app.discussions.adapter.EmptyThreadListSection
import app.discussions.adapter.ErrorItemDelegate
import app.discussions.adapter.FeaturedArticlesSection
import app.discussions.adapter.FilterSection
import app.discussions.adapter.HideDeletedCheckBoxDelegate
import app.discussions.adapter.ProgressItemDelegate
import app.discussions.adapter.ThreadCounterSection
import app.discussions.adapter.ThreadItemDelegate
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.ThreadActionLauncher
import app.discussions.threadlist.ThreadListFragment
import app.discussions.threadlist.ThreadListPresenter
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.core.DurationConverter
import app.featured.FeaturedCardsSource
import app.featured.FeaturedListMapper
import app.featured3.FeaturedMapper
import com.cydanix.discussions.post.ImageLoader
import com.midelin.app.discussion.DiscussionImageLoader
import app.interest.InterestInterruptSource
import app.interrupt.InterruptFeed
import app.list.CategoryListAdapter
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.empty
import com.cydanix.discussions.user.UserStateAdapter
import discussion.adapter.ViewHolderManagerFactory
import com.cydanix.discussions.image.ImageOptimizer
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import discussion.theme.ThemeHolder
import discussion.threads.ThreadListRepository
import discussion.threads.ThreadListViewModel
import discussions.badges.BadgeMapper
import discussions.thread.CounterBinder
import com.cydanix.discussions.data.DiscussionData
import app.discussions.analytics.ThreadListAnalyticsViewModel
import app.moderation.ModerationController
import app.moderation.ModerationObserver
import app.moderation.PrivacySettingsProvider
import app.tracking.TrackingContext
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.voting.VoteHandler
import com.midelin.app.di.DiscussionFontProvider
import discussions.follow.FollowService
import discussions.follow.ThreadFollowManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import viewmodel.BlockViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import app.core.HtmlConverter
import app.di20.ServiceProvider
import app.discussions.util.ToastHelper
import app.discussions2.EmbedParser
import app.discussions2.OpenGraphHelper
import app.discussions2.SectionsParser
import app.discussions2.ThreadListParser
import app.discussions2.ThreadMapper
import app.discussions.di.ThreadDetailFragment
import app.discussions.di.ThreadViewState
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler
import com.midelin.app.discussion.notification.domain.FandomNotificationEventHandler
import com.cydanix.discussions.post.postlist.PostListTitleProvider
import com.midelin.app.discussion.FandomPostListTitleProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProviderImpl
import com.cydanix.discussions.tracker.DiscussionTracker
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.tracker.EventTracker
import com.midelin.app.tracking.AppDiscussionTracker
import com.squareup.moshi.Moshi
import config.EnvironmentUrls
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Resolves DiscussionListConfig in the calling scope, so it works only inside a scope that
 * declares it, such as the ThreadListFragment scope below.
 */
fun Scope.discussionData(): DiscussionData = get<DiscussionListConfig>().data

/**
 * The non-null assertion throws if the config's context is still null, so the click lambdas that
 * call this need it set by the time they run.
 */
fun Scope.getContext(): Context = get<DiscussionListConfig>().context!!

/**
 * Returns whatever theme ThemeHolder holds at the moment of the call.
 */
fun Scope.getTheme(): DiscussionTheme = get<ThemeHolder>().theme

/**
 * May be null; it is passed to FeaturedCardsSource unchanged.
 */
fun Scope.getTopicSlug(): String? = get<DiscussionListConfig>().topicSlug

/**
 * What a screen's thread actions use, one each in its scope: the moderation controller and the thread follows, sent for
 * the community [siteId] names. The thread list, the thread screen and the profile's recent activity declare them.
 */
fun ScopeDSL.threadActions(siteId: Scope.() -> String?) {
    // Each call of threadActions adds these three definitions to the receiving scope, so every
    // fragment scope instance gets its own controller, follow service and follow manager.
    scoped { ModerationController(get(), get(), get(), get()) }
    // siteId() runs once, when the FollowService is first resolved in a scope, so the site id it
    // gets is the one available at that moment.
    scoped { FollowService(siteId(), "discussion-thread", get(), get()) }
    // The observer comes from ModerationObserver.getInstance() rather than from a Koin binding.
    scoped { ThreadFollowManager(get(), ModerationObserver.getInstance()) }
}

/**
 * Dependency injection module of the discussion thread list.
 */
val module = module {
    // NeedChangeOnInterestViewModel, shared with the fandom page, is bound in app.di4.

    viewModel { (trackingContext: TrackingContext) -> ThreadListAnalyticsViewModel(trackingContext) }
    // A view model definition, so its lifetime follows the Android view model owner that requests
    // it, not the fragment scope below.
    viewModel { BlockViewModel(get()) }
    // The discussion cards (thread, post, sections) load their images through Glide.
    single<ImageLoader> { DiscussionImageLoader(androidContext()) }

    // Categories, polls and votes of a community go through the wiki's discussion service.
    factory<MediaWikiDiscussionRequestProvider> {
        // A factory, so every injection builds a new Retrofit instance; both request providers
        // share the same Moshi and HTTP client and differ only in base URL, which is communityUrl
        // here and url in the next definition.
        Retrofit.Builder()
            .baseUrl(get<EnvironmentUrls>().communityUrl)
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get<ServiceProvider>().httpClient)
            .build()
            .create(MediaWikiDiscussionRequestProvider::class.java)
    }
    // Permissions, follows and open-graph data go through the services host.
    factory<com.cydanix.discussions.api.ServicesDiscussionRequestProvider> {
        Retrofit.Builder()
            .baseUrl(get<EnvironmentUrls>().url)
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get<ServiceProvider>().httpClient)
            .build()
            .create(com.cydanix.discussions.api.ServicesDiscussionRequestProvider::class.java)
    }
    // The community categories (CategoryManager) are bound in the deep link module.
    factory { ToastHelper() }
    // One tracker for the whole app: push opens go straight to EventTracker as a
    // "push-notification"/"open" event with the given source, and not-found lists are forwarded to
    // AppDiscussionTracker.
    single<DiscussionTracker> {
        val discussions = AppDiscussionTracker(EventTracker.get())
        object : DiscussionTracker() {
            // EventTracker.get() is called on each push open, while AppDiscussionTracker above
            // captured its instance once, when this single was created.
            override fun trackPushOpen(source: String) = EventTracker.get().onEvent("push-notification", "open", source)

            override fun trackDiscussionsNotFound(forumId: String) = discussions.discussionListNotFound(forumId)
        }
    }
    // A single, so one ImageOptimizer serves every scope; the featured articles section gets this
    // same instance.
    single { ImageOptimizer(androidContext()) }
    factory { OpenGraphHelper(get()) }
    // OpenGraphTypeResolver and HtmlConverter are passed as objects, not resolved through Koin.
    factory { EmbedParser(OpenGraphTypeResolver, get(), HtmlConverter) }
    factory { SectionsParser(OpenGraphTypeResolver, IndentSpanSettingsProviderImpl(), get()) }
    factory { ThreadListParser(get(), get(), get(), get()) }
    factory { ThreadMapper(get(), get(), get(), get()) }
    single<DiscussionNotificationEventHandler> { FandomNotificationEventHandler() }
    factory<PostListTitleProvider> { FandomPostListTitleProvider(get()) }
    factory { BadgeMapper() }
    // The featured cards between the threads, read from the featured feed of the community.
    factory { FeaturedListMapper(FeaturedMapper(get(named("DiscussionFeaturedDTO"))), get(), get()) }
    factory { CounterBinder(get(), get(), get()) }

    // Each ThreadListFragment scope instance holds its own copies of everything below, so two open
    // lists share no presenter, config or adapter.
    scope(named<ThreadListFragment>()) {
        scoped { ThemeHolder() }
        // Built with no arguments; dependents read its data, context, tracker and listeners when
        // they are created, so whatever it holds at that moment is what they keep.
        scoped { DiscussionListConfig() }
        // Gets the theme ThemeHolder holds when the applier is first resolved; every
        // get<ThemeApplier>() in this scope returns this same instance.
        scoped { ThemeApplier(getTheme()) }
        scoped { PrivacySettingsProvider(androidContext()) }
        scoped { VoteHandler(get(), get()) }
        // Follows are sent for threads of this list's community.
        threadActions { discussionData().siteId }
        scoped<FontProvider> { DiscussionFontProvider(androidContext()) }
        // The site id and tracker are copied from the config once, at creation.
        scoped { ThreadListPresenter(discussionData().siteId, get(), get<DiscussionListConfig>().tracker, get(), get()) }
        scoped {
            InterruptFeed(
                listOf(
                    // the first constructor parameter of both sources keeps its default value
                    InterestInterruptSource(interestRepository = get(), siteId = discussionData().siteId),
                    FeaturedCardsSource(provider = get(), mapper = get(), topicSlug = getTopicSlug())
                )
            )
        }
        // The repository's first dependency is resolved with the config's threadId as a Koin
        // parameter, so that definition receives the id through parametersOf rather than from the
        // scope.
        scoped { ThreadListRepository(get { parametersOf(get<DiscussionListConfig>().data.threadId) }, get(), get(), get(), get()) }
        // Gets the same site id as the presenter, read from the same config.
        scoped { ThreadListViewModel(discussionData().siteId, get(), get(), get(), get(), get(), get()) }
        // The presenter is resolved once here and captured; the navigator, launcher and context
        // inside the lambdas are resolved only when a lambda runs, e.g. when a post is tapped.
        scoped {
            val presenter = get<ThreadListPresenter>()
            ViewHolderManagerFactory(discussionData(), get(), get(), get(), { postId, imageUrl ->
                get<DiscussionNavigator>().openPostEditor(getContext(), discussionData().discussionDomain, postId, imageUrl)
            }, { url ->
                get<ThreadActionLauncher>().openAction(getContext(), url, String.empty, String.empty, false)
            }, { postId, url, imageUrl, title, isExternal ->
                presenter.onOptionChanged(postId, url, isExternal)
                // The presenter is told about the option change first, then the action opens with
                // the same url and external flag.
                get<ThreadActionLauncher>().openAction(getContext(), url, imageUrl, title, isExternal)
            }, { threadId, postId, poll, id ->
                get<DiscussionListConfig>().pollAction(threadId, postId, poll, id)
            }, false, get(), TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        }
        // One pool per scope; the thread delegate and the counter section both get() it, so they
        // share recycled view holders.
        scoped { RecyclerView.RecycledViewPool() }
        // Builds the list adapter from nine delegates; the listeners and moderation provider are
        // read from the config once, at creation, so later changes to those config fields don't
        // reach this adapter.
        scoped {
            val discussionListConfig = get<DiscussionListConfig>()
            val clickListener = discussionListConfig.clickListener
            val optionListener = discussionListConfig.optionListener
            val viewHolderManagerFactory = get<ViewHolderManagerFactory>()
            // Built once and passed to both the thread delegate and the counter section, so they
            // use the same managers.
            val viewHolderManagers = viewHolderManagerFactory.buildViewHolderManagers()
            val presenter: ThreadListPresenter = get()
            val recycledViewPool: RecyclerView.RecycledViewPool = get()
            val trackingScreen = DiscussionsTracker.TrackingScreen.POST_LIST
            val trackingBundle = TrackingBundle(trackingScreen)
            val categoryManager: CategoryManager = get()
            val userStateAdapter = get<UserStateAdapter>()
            val imageLoader = get<ImageLoader>()
            val moderationSettings = discussionListConfig.moderationProvider
            val themeApplier: ThemeApplier = get()
            val badgeMapper: BadgeMapper = get()
            // The thread delegate gets the full TrackingBundle, while the counter section gets
            // only the TrackingScreen value.
            val threadDelegate = ThreadItemDelegate(recycledViewPool, viewHolderManagers, clickListener, optionListener, trackingBundle, categoryManager, userStateAdapter, imageLoader, moderationSettings, themeApplier, badgeMapper)
            // Same scoped instance as recycledViewPool; likewise themeApplier1 to themeApplier8
            // are all the one scoped ThemeApplier, and the image loaders are the one single.
            val recycledViewPool1: RecyclerView.RecycledViewPool = get()
            val themeApplier1: ThemeApplier = get()
            val counterBinder = get<CounterBinder>()
            // All handlers taken from the presenter below come from the one scoped presenter, so
            // clicks from every delegate reach the same object.
            val countdownEndHandler = presenter.countdownEndHandler
            val threadListCounterDelegate = ThreadCounterSection(recycledViewPool1, viewHolderManagers, clickListener, optionListener, trackingScreen, themeApplier1, counterBinder, countdownEndHandler)
            val filterCallback = discussionListConfig.filterCallback
            val themeApplier2: ThemeApplier = get()
            // The filter and error delegates resolve DurationConverter separately; whether they
            // share one instance depends on how DurationConverter is bound.
            val schedulerProvider = get<SchedulerProvider>()
            val durationConverter = get<DurationConverter>()
            val filterSection = FilterSection(filterCallback, themeApplier2, schedulerProvider, durationConverter)
            val themeApplier3: ThemeApplier = get()
            val progressItemDelegate = ProgressItemDelegate(themeApplier3)
            val themeApplier4: ThemeApplier = get()
            val durationConverter1 = get<DurationConverter>()
            val refreshHandler = presenter.refreshHandler
            val errorItemDelegate = ErrorItemDelegate(themeApplier4, durationConverter1, refreshHandler)
            val imageLoader1 = get<ImageLoader>()
            val articleClickHandler = presenter.articleClickHandler
            val themeApplier5: ThemeApplier = get()
            val featuredList = CuratedArticleListDelegate(imageLoader1, articleClickHandler, themeApplier5)
            val themeApplier6: ThemeApplier = get()
            val emptyThreadListClickHandler = presenter.emptyThreadListClickHandler
            val emptyMessageSection = EmptyThreadListSection(themeApplier6, emptyThreadListClickHandler)
            val themeApplier7: ThemeApplier = get()
            val blockToggleHandler = presenter.blockToggleHandler
            val hideDeletedPostsSection = HideDeletedCheckBoxDelegate(themeApplier7, blockToggleHandler)
            val imageLoader2 = get<ImageLoader>()
            val imageOptimizer = get<ImageOptimizer>()
            val themeApplier8: ThemeApplier = get()
            val featuredArticleClickHandler = presenter.featuredArticleClickHandler
            val articleAttributionClickHandler = presenter.articleAttributionClickHandler
            val featuredArticlesSection =
                FeaturedArticlesSection(imageLoader2, imageOptimizer, themeApplier8, featuredArticleClickHandler, articleAttributionClickHandler)
            // The delegates are passed in this order.
            CategoryListAdapter(
                listOf(
                    threadDelegate,
                    threadListCounterDelegate,
                    filterSection,
                    progressItemDelegate,
                    errorItemDelegate,
                    featuredList,
                    emptyMessageSection,
                    hideDeletedPostsSection,
                    featuredArticlesSection
                )
            )
        }
    }

    // The thread screen's own scope; the adapter and its parts are in app.discussions.di.discussionsModule.
    scope(named<ThreadDetailFragment>()) {
        // This scope takes its site id from ThreadViewState, not from DiscussionListConfig, so
        // discussionData() is not called here.
        threadActions { get<ThreadViewState>().discussionData.siteId }
        // Declared per scope, so each thread screen gets its own font provider, as the list scope
        // does.
        scoped<FontProvider> { DiscussionFontProvider(androidContext()) }
    }
}
