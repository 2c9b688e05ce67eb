/*
 * Builds object graphs for several activity-level components on top of a shared parent,
 * AppComponentImpl, which supplies the shared providers, modules and helper factory methods. Each
 * nested component keeps a reference to that parent and to its own module, and its injectMembers
 * fills an activity's fields through static MembersInjector helpers. The reply, post-creation and
 * discussions components build their presenters and dependency chains anew on every injection. The
 * drafts component caches its presenter and adapter with DoubleCheck, so both share one presenter.
 * The user session component holds a larger set of providers for feed, interests, ads and network
 * services, assigned once from its constructor.
 */
package com.midelin.app;
import android.content.Context;
import com.midelin.app.ad.AdParametersBuilder;
import com.midelin.app.ad.AdProvider;
import com.midelin.app.ad.AdProviderFactory;
import com.midelin.app.api.MobileFandomService;
import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.api.feed.FeedItemMapper;
import com.midelin.app.api.feed.FeedService;
import com.midelin.app.api.notification.OnSiteNotificationService;
import com.midelin.app.api.profile.ProfileEditService;
import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.di.DiscussionModule_ProvideDiscussionProgressDialogProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideLoginIntentProviderFactory;
import com.midelin.app.feed.domain.FeedProvider;
import com.midelin.app.feed.featured.FeaturedMapper;
import com.midelin.app.feed.featured.FeaturedProvider;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore;
import com.midelin.app.feed.loader.FeedLoader;
import com.midelin.app.following.FollowRequestProvider;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interest.api.InterestDetailsStore;
import com.midelin.app.interests.InterestState;
import com.midelin.app.interests.InterestsNetworkStore;
import com.midelin.app.interests.InterestsWorker;
import com.midelin.app.interests.data.InterestStore;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.interests.data.InterestThemeStore;
import com.midelin.app.interests.data.VerticalStore;
import com.midelin.app.loader.OnboardingStatusProvider;
import com.midelin.app.login.di.UserModule;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.push.api.MobileAppRegistryService;
import com.midelin.app.push.api.NotificationStatsService;
import com.midelin.app.wiki.home.domain.CuratedRepository;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.api.DiscussionNetworkStateProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.data.mapper.LegacyContentConverter;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParserHelper;
import com.cydanix.discussions.domain.ReplyCreator;
import com.cydanix.discussions.domain.ReplyResultHandler;
import com.cydanix.discussions.draft.di.DraftsActivityComponent;
import com.cydanix.discussions.draft.di.DraftsActivityComponent_DraftsActivityModule_ProvideAdapterFactory;
import com.cydanix.discussions.draft.di.DraftsActivityComponent_DraftsActivityModule_ProvidePresenter$discussions_library_releaseFactory;
import com.cydanix.discussions.draft.ui.DraftsActivity;
import com.cydanix.discussions.draft.ui.DraftsActivity_MembersInjector;
import com.cydanix.discussions.draft.ui.DraftsPresenter;
import app.moderation.PrivacySettingsProvider;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.post.DiscussionsActivity;
import com.cydanix.discussions.post.DiscussionsActivity_MembersInjector;
import com.cydanix.discussions.post.creation.PostCreationActivity;
import com.cydanix.discussions.post.creation.PostCreationActivity_MembersInjector;
import com.cydanix.discussions.post.creation.PostCreationPresenter;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent_PostCreationActivityModule_ProvideLegacyContentConverterFactory;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent_PostCreationActivityModule_ProvidePresenterFactory;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent_PostCreationActivityModule_ProvideReplyCreatorFactory;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent_PostCreationActivityModule_ProvideResultHandlerFactory;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent_PostCreationActivityModule_ProvidesImageResizerFactory;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent_PostCreationActivityModule_ProvidesPostCreationViewModelFactory;
import com.cydanix.discussions.post.creation.helper.PostValidator;
import com.cydanix.discussions.post.reply.ReplyActivity;
import com.cydanix.discussions.post.reply.ReplyActivityComponent;
import com.cydanix.discussions.post.reply.ReplyActivityComponent_ReplyActivityModule_ProvideLegacyContentConverterFactory;
import com.cydanix.discussions.post.reply.ReplyActivityComponent_ReplyActivityModule_ProvidePresenterFactory;
import com.cydanix.discussions.post.reply.ReplyActivityComponent_ReplyActivityModule_ProvideReplyCreatorFactory;
import com.cydanix.discussions.post.reply.ReplyActivityComponent_ReplyActivityModule_ProvidesReplyTrackerFactory;
import com.cydanix.discussions.post.reply.ReplyActivity_MembersInjector;
import com.cydanix.discussions.post.reply.ReplyPresenter;
import com.cydanix.discussions.post.threadlist.di.DiscussionsActivityComponent;
import com.cydanix.discussions.post.threadlist.di.DiscussionsActivityComponent_DiscussionsActivityModule_ProvideDiscussionThemeFactory;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.tracker.DiscussionTracker;
import com.cydanix.discussions.utils.HtmlUtils;

import dagger.internal.DoubleCheck;
import java.util.Set;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Outer holder for the component implementations; every nested class is private, so instances are
 * only reachable through the component interfaces they implement.
 */
public final class DaggerAppComponent {

    /**
     * Keeps no cached objects: apart from the parent and module references, each injection builds
     * a new ReplyPresenter together with its creator and converter.
     */
    private static final class ReplyActivityComponentImpl implements ReplyActivityComponent {
        private final AppComponentImpl appComponentImpl;
        private final ReplyActivityComponent.ReplyActivityModule replyActivityModule;

        private ReplyActivityComponentImpl(AppComponentImpl appComponentImpl,
                ReplyActivityComponent.ReplyActivityModule replyActivityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            replyActivityModule = replyActivityModuleParam;
        }

        /**
         * Gathers the user provider, both discussion request providers, the network state and the
         * JSON parser from the parent, then lets the module's factory method assemble the
         * ReplyCreator; the network state provider's get() result is cast, so a provider bound to
         * another type fails with ClassCastException here.
         */
        private ReplyCreator replyCreator() {
            return ReplyActivityComponent_ReplyActivityModule_ProvideReplyCreatorFactory.provideReplyCreator(replyActivityModule,
                    appComponentImpl.discussionUserProvider(), replyResultHandler(), appComponentImpl.mediaWikiDiscussionRequestProvider(), appComponentImpl.servicesDiscussionRequestProvider(), imageResizer(), (DiscussionNetworkStateProvider) appComponentImpl.provideNetworkStateProvider.get(), appComponentImpl.jsonModelParser());
        }

        /**
         * The converter shares the parent's MediaWiki request provider with replyCreator, but each
         * call builds its own converter instance.
         */
        private LegacyContentConverter legacyContentConverter() {
            return ReplyActivityComponent_ReplyActivityModule_ProvideLegacyContentConverterFactory.provideLegacyContentConverter(replyActivityModule,
                    appComponentImpl.mediaWikiDiscussionRequestProvider(), imageResizer());
        }

        /**
         * Each call builds a fresh replyCreator and legacyContentConverter, while the session
         * manager and scheduler come from the parent's providers and are reused on whatever terms
         * those providers define.
         */
        private ReplyPresenter replyPresenter() {
            return ReplyActivityComponent_ReplyActivityModule_ProvidePresenterFactory.providePresenter(replyActivityModule,
                    replyCreator(), (DiscussionSessionManager) appComponentImpl.discussionSessionManagerProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), legacyContentConverter());
        }

        /**
         * Entry point used by callers; it delegates and ignores the returned instance.
         */
        @Override
        public void injectMembers(ReplyActivity arg0) {
            injectReplyActivity(arg0);
        }

        /**
         * The presenter is built first, and building it creates the whole reply chain, so a
         * failing factory there leaves every later field of the activity unset. The login-intent
         * and progress-dialog providers come from the parent's discussionModule, and only the
         * reply tracker comes from this component's module.
         */
        private ReplyActivity injectReplyActivity(ReplyActivity instance) {
            ReplyActivity_MembersInjector.injectPresenter(instance, replyPresenter());
            ReplyActivity_MembersInjector.injectLoginIntentProvider(instance, DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));
            ReplyActivity_MembersInjector.injectReplyTracker(instance, ReplyActivityComponent_ReplyActivityModule_ProvidesReplyTrackerFactory.providesReplyTracker(replyActivityModule));
            ReplyActivity_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
            ReplyActivity_MembersInjector.injectProgressDialogProvider(instance, DiscussionModule_ProvideDiscussionProgressDialogProviderFactory.provideDiscussionProgressDialogProvider(appComponentImpl.discussionModule));
            ReplyActivity_MembersInjector.injectUserBlockedDialogProvider(instance, appComponentImpl.userBlockedDialogProvider());
            return instance;
        }
    }

    /**
     * Unlike its siblings, this component keeps state: two DoubleCheck-wrapped providers that
     * create their object once per component instance and then return the cached one.
     */
    private static final class DraftsActivityComponentImpl implements DraftsActivityComponent {
        private Provider<Adapter> provideAdapterProvider;
        private Provider<DraftsPresenter> providePresenter$discussions_library_releaseProvider;
        private final DraftsActivityComponentImpl draftsActivityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private DraftsActivityComponentImpl(AppComponentImpl appComponentImpl,
                DraftsActivityComponent.DraftsActivityModule draftsActivityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            initialize(draftsActivityModuleParam);
        }

        /**
         * Order matters here: the adapter factory is handed the presenter provider field, so the
         * presenter provider must be assigned first; swapped, the adapter factory would receive a
         * field that is still null.
         */
        private void initialize(final DraftsActivityComponent.DraftsActivityModule draftsActivityModuleParam) {
            // The presenter depends on the parent's scheduler and draft-manager providers;
            // DoubleCheck makes the first get() create it and every later get() return the same
            // object.
            this.providePresenter$discussions_library_releaseProvider = DoubleCheck.provider(DraftsActivityComponent_DraftsActivityModule_ProvidePresenter$discussions_library_releaseFactory.create(draftsActivityModuleParam, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideDraftManagerProvider));
            // The adapter receives the cached presenter provider rather than a presenter, so the
            // adapter and the activity end up holding the same DraftsPresenter.
            this.provideAdapterProvider = DoubleCheck.provider(DraftsActivityComponent_DraftsActivityModule_ProvideAdapterFactory.create(draftsActivityModuleParam, providePresenter$discussions_library_releaseProvider));
        }

        @Override
        public void injectMembers(DraftsActivity arg0) {
            injectDraftsActivity(arg0);
        }

        /**
         * Both get() calls resolve to cached instances. For example, the first injection creates
         * presenter P and then an adapter that also sees P, and a second injection through this
         * same component instance gets the same P and the same adapter.
         */
        private DraftsActivity injectDraftsActivity(DraftsActivity instance) {
            DraftsActivity_MembersInjector.injectPresenter(instance, providePresenter$discussions_library_releaseProvider.get());
            DraftsActivity_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
            return instance;
        }
    }

    /**
     * Stateless like the reply component: every injection rebuilds the presenter and its whole
     * graph from the parent's providers and this module.
     */
    private static final class PostCreationActivityComponentImpl implements PostCreationActivityComponent {
        private final PostCreationActivityComponentImpl postCreationActivityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final PostCreationActivityComponent.PostCreationActivityModule postCreationActivityModule;

        private PostCreationActivityComponentImpl(AppComponentImpl appComponentImpl,
                PostCreationActivityComponent.PostCreationActivityModule postCreationActivityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            postCreationActivityModule = postCreationActivityModuleParam;
        }

        /**
         * Combines the parent's local broadcast manager, user provider, scheduler and category
         * manager, and builds a new handler on each call, including the one made inside
         * replyCreator.
         */
        private ReplyResultHandler replyResultHandler() {
            return PostCreationActivityComponent_PostCreationActivityModule_ProvideResultHandlerFactory.provideResultHandler(postCreationActivityModule,
                    appComponentImpl.localBroadcastManager(), appComponentImpl.discussionUserProvider(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get());
        }

        /**
         * The resizer is bound to the parent's commons Context. It is created twice per presenter,
         * once for replyCreator and once for legacyContentConverter.
         */
        private com.cydanix.discussions.utils.ImageResizer imageResizer() {
            return PostCreationActivityComponent_PostCreationActivityModule_ProvidesImageResizerFactory.providesImageResizer(postCreationActivityModule, (Context) appComponentImpl.provideCommonsContextProvider.get());
        }

        /**
         * Each call wraps the Moshi instance supplied by the parent's provider in a new parser.
         */
        private JsonModelParser jsonModelParser() {
            return new JsonModelParser((Moshi) appComponentImpl.provideMoshiProvider.get());
        }

        /**
         * Mirrors the reply component's creator, but takes the handler, resizer and JSON parser
         * from this component's own methods.
         */
        private ReplyCreator replyCreator() {
            return PostCreationActivityComponent_PostCreationActivityModule_ProvideReplyCreatorFactory.provideReplyCreator(postCreationActivityModule,
                    appComponentImpl.discussionUserProvider(), replyResultHandler(), appComponentImpl.mediaWikiDiscussionRequestProvider(), appComponentImpl.servicesDiscussionRequestProvider(), imageResizer(), (DiscussionNetworkStateProvider) appComponentImpl.provideNetworkStateProvider.get(), jsonModelParser());
        }

        /**
         * The optimizer is built on the parent's commons Context and feeds the section-parsing
         * chain below.
         */
        private ImageOptimizer imageOptimizer() {
            return new ImageOptimizer((Context) appComponentImpl.provideCommonsContextProvider.get());
        }

        /**
         * Each helper gets its own optimizer, so each SectionsParser built here sits on a separate
         * ImageOptimizer.
         */
        private SectionsParserHelper sectionsParserHelper() {
            return new SectionsParserHelper(imageOptimizer());
        }

        /**
         * Combines the open-graph type resolver and indent-span settings from the parent's
         * appModule with a new helper, so each call yields an independent parser chain.
         */
        private SectionsParser sectionsParser() {
            return new SectionsParser(AppModule_ProvideOpenGraphTypeResolverFactory.provideOpenGraphTypeResolver(appComponentImpl.appModule), AppModule_ProvideIndentSpanSettingsProviderFactory.provideIndentSpanSettingsProvider(appComponentImpl.appModule), sectionsParserHelper());
        }

        /**
         * The validator wraps its own sectionsParser() result, which is a different instance from
         * the parser handed directly to the presenter.
         */
        private PostValidator postValidator() {
            return new PostValidator(sectionsParser());
        }

        /**
         * This uses the same module factory pattern as the reply component, bound to this
         * component's module and resizer.
         */
        private LegacyContentConverter legacyContentConverter() {
            return PostCreationActivityComponent_PostCreationActivityModule_ProvideLegacyContentConverterFactory.provideLegacyContentConverter(postCreationActivityModule,
                    appComponentImpl.mediaWikiDiscussionRequestProvider(), imageResizer());
        }

        /**
         * One call creates every dependency afresh. Tracing it gives two SectionsParser objects
         * (direct and via postValidator), two JsonModelParser objects (direct and via
         * replyCreator), two ImageResizer objects (via replyCreator and legacyContentConverter),
         * plus a new HtmlUtils and TimeProvider. The scheduler and category manager come from the
         * parent's providers.
         */
        private PostCreationPresenter postCreationPresenter() {
            return PostCreationActivityComponent_PostCreationActivityModule_ProvidePresenterFactory.providePresenter(postCreationActivityModule,
                    replyCreator(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), PostCreationActivityComponent_PostCreationActivityModule_ProvidesPostCreationViewModelFactory.providesPostCreationViewModel(postCreationActivityModule), postValidator(), appComponentImpl.draftManager(), (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get(), new HtmlUtils(), new com.cydanix.discussions.utils.TimeProvider(), jsonModelParser(), legacyContentConverter(), sectionsParser());
        }

        /**
         * Entry point; delegates and drops the returned instance.
         */
        @Override
        public void injectMembers(PostCreationActivity arg0) {
            injectPostCreationActivity(arg0);
        }

        /**
         * The progress-dialog provider is set before the presenter is built, so if presenter
         * construction throws, that field is already filled and the later ones are not.
         */
        private PostCreationActivity injectPostCreationActivity(PostCreationActivity instance) {
            PostCreationActivity_MembersInjector.injectProgressDialogProvider(instance, DiscussionModule_ProvideDiscussionProgressDialogProviderFactory.provideDiscussionProgressDialogProvider(appComponentImpl.discussionModule));
            PostCreationActivity_MembersInjector.injectPresenter(instance, postCreationPresenter());
            PostCreationActivity_MembersInjector.injectLoginIntentProvider(instance, DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));
            PostCreationActivity_MembersInjector.injectUserBlockedDialogProvider(instance, appComponentImpl.userBlockedDialogProvider());
            return instance;
        }
    }

    /**
     * Holds only the parent and its module; the theme is the one object built from this module.
     */
    private static final class DiscussionsActivityComponentImpl implements DiscussionsActivityComponent {
        private final DiscussionsActivityComponentImpl discussionsActivityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final DiscussionsActivityComponent.DiscussionsActivityModule discussionsActivityModule;

        private DiscussionsActivityComponentImpl(AppComponentImpl appComponentImpl,
                DiscussionsActivityComponent.DiscussionsActivityModule discussionsActivityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            discussionsActivityModule = discussionsActivityModuleParam;
        }

        /**
         * The module's factory derives the theme from the parent's discussion theme provider,
         * producing a new theme on each injection.
         */
        private DiscussionTheme discussionTheme() {
            return DiscussionsActivityComponent_DiscussionsActivityModule_ProvideDiscussionThemeFactory.provideDiscussionTheme(discussionsActivityModule, appComponentImpl.discussionThemeProvider());
        }

        @Override
        public void injectMembers(DiscussionsActivity arg0) {
            injectDiscussionsActivity(arg0);
        }

        /**
         * Fills eight fields. Seven are taken from the parent, either through its helper methods
         * or through provider get() calls that are cast to each field's type, and the theme is the
         * only member built through this component's module.
         */
        private DiscussionsActivity injectDiscussionsActivity(DiscussionsActivity instance) {
            DiscussionsActivity_MembersInjector.injectUserStateAdapter(instance, appComponentImpl.userStateAdapter());
            DiscussionsActivity_MembersInjector.injectLoginIntentProvider(instance, DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));
            DiscussionsActivity_MembersInjector.injectMediaWikiDiscussionRequestProvider(instance, appComponentImpl.mediaWikiDiscussionRequestProvider());
            DiscussionsActivity_MembersInjector.injectDiscussionTracker(instance, (DiscussionTracker) appComponentImpl.provideDiscussionTrackerProvider.get());
            DiscussionsActivity_MembersInjector.injectThreadsSortTypeStorage(instance, (PrivacySettingsProvider) appComponentImpl.threadsSortTypeStorageProvider.get());
            DiscussionsActivity_MembersInjector.injectCategoryManager(instance, (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get());
            DiscussionsActivity_MembersInjector.injectTheme(instance, discussionTheme());
            DiscussionsActivity_MembersInjector.injectDiscussionPushTracker(instance, appComponentImpl.discussionPushTracker());
            return instance;
        }
    }

    /**
     * Holds the providers scoped to one signed-in user's session: network clients and services,
     * feed loading, interests and ad interrupts. Each is assigned by initialize during
     * construction, and the fields stay null if that step does not run.
     */
    private static final class UserSessionComponentImpl implements UserSessionComponent {
        private Provider<AdParametersBuilder> adParametersBuilderProvider;

        private Provider<AdProviderFactory> adProviderFactoryProvider;

        private Provider<CuratedRepository> curatedRepositoryProvider;

        private Provider<FeaturedMapper> featuredMapperProvider;

        private Provider<FeaturedProvider> featuredProvider;

        private Provider<FeedDTOConverter> feedDTOConverterProvider;

        private Provider<FeedItemMapper> feedItemMapperProvider;

        private Provider<FeedProvider> feedProvider;

        /**
         * Supplies the set of home-feed interrupts as a whole, separate from the six
         * single-Interrupt provider fields below.
         */
        private Provider<Set<Interrupt>> homeFeedSetOfInterruptProvider;

        private Provider<InterestDetailsMapper> interestDetailsMapperProvider;

        private Provider<InterestDetailsStore> interestDetailsStoreProvider;

        private Provider<InterestThemeMapper> interestThemeMapperProvider;

        private Provider<InterestsNetworkStore> interestsNetworkStoreProvider;

        private Provider<LanguageInterruptStore> languageInterruptStoreProvider;

        /**
         * One of six Provider<Interrupt> fields in this class; the others cover featured content,
         * followed interests, language, trending topics and the UAP feed ad.
         */
        private Provider<Interrupt> provideAdInterruptProvider;

        private Provider<Interrupt> provideFeaturedInterruptProvider;

        /**
         * Supplies the InterrupterLoader for the feed, held next to the FeedLoader provider at the
         * following field.
         */
        private Provider<InterrupterLoader> provideFeedInterrupterProvider;

        private Provider<FeedLoader> provideFeedLoaderProvider;

        private Provider<FeedService> provideFeedServiceProvider;

        private Provider<FollowRequestProvider> provideFollowRequestExecutorProvider;

        private Provider<Interrupt> provideFollowedInterestsInterruptProvider;

        /**
         * There are two AdProvider fields, this one for the home feed and provideUapFeedAdProvider
         * for the UAP feed, each with a matching interrupt provider.
         */
        private Provider<AdProvider> provideHomeFeedAdProvider;

        private Provider<InterestState> provideInterestStateProvider;

        private Provider<InterestStore> provideInterestStoreProvider;

        private Provider<InterestThemeStore> provideInterestThemeStoreProvider;

        private Provider<InterestsWorker> provideInterestWorkerProvider;

        private Provider<Interrupt> provideLanguageInterruptProvider;

        private Provider<MobileAppRegistryService> provideMobileAppRegistryServiceProvider;

        private Provider<MobileFandomService> provideMobileFandomServiceProvider;

        private Provider<NotificationStatsService> provideNotificationStatsServiceProvider;

        /**
         * The session holds its own OkHttpClient and Retrofit providers next to the API service
         * providers (feed, mobile app registry, notification stats, on-site notifications, profile
         * edit), so these network objects belong to this session component.
         */
        private Provider<OkHttpClient> provideOkHttpClientProvider;

        private Provider<OnSiteNotificationService> provideOnSiteNotificationServiceProvider;

        private Provider<OnboardingStatusProvider> provideOnboardingStatusProvider;

        private Provider<ProfileEditService> provideProfileEditServiceProvider;

        private Provider<Retrofit> provideRetrofitProvider;

        private Provider<Interrupt> provideTrendingTopicsInterruptProvider;

        private Provider<Interrupt> provideUapFeedAdInterruptProvider;

        private Provider<AdProvider> provideUapFeedAdProvider;

        private Provider<VerticalStore> provideVerticalStoreProvider;

        private Provider<TagDtoConverter> tagDtoConverterProvider;

        /**
         * Holds a reference to the component itself, set in the constructor.
         */
        private final UserSessionComponentImpl userSessionComponentImpl;

        private final AppComponentImpl appComponentImpl;

        /**
         * The parent reference is stored before initialize runs, so any provider that initialize
         * builds from the parent's providers finds appComponentImpl already set.
         */
        private UserSessionComponentImpl(AppComponentImpl appComponentImpl, UserModule userModuleParam) {
            this.userSessionComponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            initialize(userModuleParam);
        }

    }
}
