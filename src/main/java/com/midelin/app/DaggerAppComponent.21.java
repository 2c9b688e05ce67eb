/*
 * Wires the discussion screens' object graphs: two nested component classes build the post-list
 * and thread-list dependencies and hand them to their fragments. Objects from private builder
 * methods that have no Provider field are constructed afresh on every call. App-wide objects come
 * from Provider fields and module factories on the enclosing AppComponentImpl. For the post list,
 * injectMembers runs a fixed sequence of setter calls, each pulling one dependency. For the thread
 * list, the constructor stores the app component and module and then calls initialize, after which
 * the view-holder manager methods read the component's own Provider fields.
 */
package com.midelin.app;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.midelin.app.di.DiscussionModule_ProvideLoginIntentProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostContentClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostEditClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostItemClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnUserProfileClickedListenerFactory;
import com.midelin.core.scheduler.SchedulerProvider;
import com.google.common.collect.ImmutableSet;
import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.avatar.AvatarResourceProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.data.mapper.LegacySectionsParser;
import com.cydanix.discussions.data.mapper.PostListMapper;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParserHelper;
import com.cydanix.discussions.data.mapper.ThreadListMapper;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.postlist.PostListFragment;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent_PostListFragmentModule_ProvideAdapterFactory;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent_PostListFragmentModule_ProvideDiscussionThemeFactory;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent_PostListFragmentModule_ProvideSectionManagersProviderFactory;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent_PostListFragmentModule_ProvideSharedPoolFactory;
import com.cydanix.discussions.post.postlist.PostListFragment_MembersInjector;
import com.cydanix.discussions.post.postlist.adapter.PostListAdapter;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesAdapterFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesEmptyThreadListItemManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFeaturedArticlesItemManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFilterViewHolderManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesModeratorSettingsItemManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesViewHolderManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadCounterViewHolderManagerFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadViewHolderManagerFactory;
import com.cydanix.discussions.post.threadlist.domain.ThreadListLoader;
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader;
import com.cydanix.discussions.post.threadlist.interrupt.featured.DiscussionFeaturedMapper;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTOConverter;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.shared.CounterDecorator;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;
import java.util.Set;

import javax.inject.Provider;

/**
 * Container for the fragment-level component implementations; both nested classes are static and
 * reach app-level bindings only through the AppComponentImpl reference they hold.
 */
public final class DaggerAppComponent {
  /**
   * Builds the post list fragment's dependencies; it keeps no Provider fields, so every adapter,
   * parser and mapper it hands out is created anew on each request.
   */
  private static final class PostListFragmentComponentImpl implements PostListFragmentComponent {
    /**
     * Module instance passed to every PostListFragmentModule factory call, so the theme, shared
     * pool, adapter and section-manager bindings all come from this one object.
     */
    private final PostListFragmentComponent.PostListFragmentModule postListFragmentModule;

    /**
     * Source of app-wide bindings: Provider fields, module instances and builder methods such as
     * userStateAdapter().
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Gathers the image loader, an image optimizer, the module's theme and three click listeners
     * from the discussion module, then lets the module factory assemble the section-manager
     * provider; each call repeats every lookup.
     */
    private SectionManagerProvider sectionManagerProvider() {
      return PostListFragmentComponent_PostListFragmentModule_ProvideSectionManagersProviderFactory.provideSectionManagersProvider(postListFragmentModule, (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), imageOptimizer(), PostListFragmentComponent_PostListFragmentModule_ProvideDiscussionThemeFactory.provideDiscussionTheme(postListFragmentModule), DiscussionModule_ProvideOnPostContentClickedListenerFactory.provideOnPostContentClickedListener(appComponentImpl.discussionModule), DiscussionModule_ProvideOnPostItemClickedListenerFactory.provideOnPostItemClickedListener(appComponentImpl.discussionModule), DiscussionModule_ProvideOnUserProfileClickedListenerFactory.provideOnUserProfileClickedListener(appComponentImpl.discussionModule));
    }

    /**
     * Assembles the post list adapter from category, user-state, image, theme, counter and
     * shared-pool bindings, a fresh section-manager provider and a new AvatarResourceProvider; the
     * adapter and the sectionManagerProvider() inside it each get the theme from a separate
     * provideDiscussionTheme call.
     */
    private PostListAdapter postListAdapter() {
      return PostListFragmentComponent_PostListFragmentModule_ProvideAdapterFactory.provideAdapter(postListFragmentModule, (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get(), appComponentImpl.userStateAdapter(), (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), PostListFragmentComponent_PostListFragmentModule_ProvideDiscussionThemeFactory.provideDiscussionTheme(postListFragmentModule), counterDecorator(), PostListFragmentComponent_PostListFragmentModule_ProvideSharedPoolFactory.provideSharedPool(postListFragmentModule), sectionManagerProvider(), new AvatarResourceProvider());
    }

    /**
     * Returns a new helper on every call, so the legacy and current parsers built by
     * postListMapper each receive their own helper instance.
     */
    private SectionsParserHelper sectionsParserHelper() {
      return new SectionsParserHelper(imageOptimizer());
    }

    /**
     * Combines the app module's open-graph type resolver and spanned parser with a freshly built
     * helper.
     */
    private LegacySectionsParser legacySectionsParser() {
      return new LegacySectionsParser(AppModule_ProvideOpenGraphTypeResolverFactory.provideOpenGraphTypeResolver(appComponentImpl.appModule), sectionsParserHelper(), AppModule_ProvideSpannedParserFactory.provideSpannedParser(appComponentImpl.appModule));
    }

    /**
     * Shares the open-graph resolver binding with the legacy parser but adds the indent span
     * settings; it is called both from postListMapper and directly during injection, producing two
     * distinct parser instances.
     */
    private SectionsParser sectionsParser() {
      return new SectionsParser(AppModule_ProvideOpenGraphTypeResolverFactory.provideOpenGraphTypeResolver(appComponentImpl.appModule), AppModule_ProvideIndentSpanSettingsProviderFactory.provideIndentSpanSettingsProvider(appComponentImpl.appModule), sectionsParserHelper());
    }

    /**
     * Feeds both section parsers and the app's JSON model parser into the mapper; one call builds
     * two parsers and two helpers.
     */
    private PostListMapper postListMapper() {
      return new PostListMapper(legacySectionsParser(), sectionsParser(), appComponentImpl.jsonModelParser());
    }

    /**
     * Entry point used to fill a post list fragment; the return value of injectPostListFragment is
     * not needed because the fragment is modified in place.
     */
    @Override
    public void injectMembers(PostListFragment postListFragment) {
      injectPostListFragment(postListFragment);
    }

    /**
     * Sets each dependency on the fragment through its members injector, one call per member, and
     * returns the same instance. Builder methods run again here, so the adapter, mapper and parser
     * set on the fragment are new objects, and the SectionsParser injected at the end is a
     * different instance from the one inside the injected mapper.
     */
    private PostListFragment injectPostListFragment(PostListFragment instance) {
      // The item-click listener comes from the same discussion module factory that
      // sectionManagerProvider() uses, but through a separate call.
      PostListFragment_MembersInjector.injectOnPostItemClickedListener(instance, DiscussionModule_ProvideOnPostItemClickedListenerFactory.provideOnPostItemClickedListener(appComponentImpl.discussionModule));
      // The open-graph click slot is filled with the post-content click listener binding.
      PostListFragment_MembersInjector.injectOnOpenGraphClickedListener(instance, DiscussionModule_ProvideOnPostContentClickedListenerFactory.provideOnPostContentClickedListener(appComponentImpl.discussionModule));
      PostListFragment_MembersInjector.injectOnUserProfileClickedListener(instance, DiscussionModule_ProvideOnUserProfileClickedListenerFactory.provideOnUserProfileClickedListener(appComponentImpl.discussionModule));
      PostListFragment_MembersInjector.injectOnPostEditClickedListener(instance, DiscussionModule_ProvideOnPostEditClickedListenerFactory.provideOnPostEditClickedListener(appComponentImpl.discussionModule));
      // Values from app-level providers are cast to the parameter types the injector methods
      // expect.
      PostListFragment_MembersInjector.injectNotificationEventHandler(instance, (DiscussionNotificationEventHandler) appComponentImpl.provideNotificationEventHandlerProvider.get());
      PostListFragment_MembersInjector.injectSessionManager(instance, (DiscussionSessionManager) appComponentImpl.discussionSessionManagerProvider.get());
      PostListFragment_MembersInjector.injectPostCache(instance, (com.cydanix.discussions.cache.Cache) appComponentImpl.providePostCacheProvider.get());
      PostListFragment_MembersInjector.injectUserStateAdapter(instance, appComponentImpl.userStateAdapter());
      PostListFragment_MembersInjector.injectLoginIntentProvider(instance, DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));
      PostListFragment_MembersInjector.injectFollowLoginIntentHelper(instance, followLoginIntentHelper());
      PostListFragment_MembersInjector.injectImageLoader(instance, (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get());
      PostListFragment_MembersInjector.injectDisRequestProviderMediaWiki(instance, appComponentImpl.mediaWikiDiscussionRequestProvider());
      PostListFragment_MembersInjector.injectFontProvider(instance, appComponentImpl.fontProvider());
      PostListFragment_MembersInjector.injectPostListTitleProvider(instance, appComponentImpl.postListTitleProvider());
      PostListFragment_MembersInjector.injectVoteHandler(instance, appComponentImpl.voteHandler());
      // postListAdapter() builds its whole graph at this point, including a counter decorator and
      // a section-manager provider.
      PostListFragment_MembersInjector.injectAdapter(instance, postListAdapter());
      PostListFragment_MembersInjector.injectModerationSettingsProvider(instance, appComponentImpl.moderationSettingsProvider());
      PostListFragment_MembersInjector.injectPostListMapper(instance, postListMapper());
      PostListFragment_MembersInjector.injectSectionsParser(instance, sectionsParser());
      PostListFragment_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the thread list fragment's graph; unlike the post list component it keeps Provider
   * fields for objects such as the presenter, theme decorator and shared pool, and combines them
   * with freshly built helpers into one adapter.
   */
  private static final class ThreadListFragmentComponentImpl implements ThreadListFragmentComponent {
    /**
     * These Provider fields are not final and are read through get() by the view-holder manager
     * methods, so those methods can only run once the fields hold providers.
     */
    private Provider<Set<Interrupt>> setOfInterruptProvider;

    private Provider<DiscussionFeaturedDTOConverter> discussionFeaturedDTOConverterProvider;

    private Provider<DiscussionFeaturedMapper> discussionFeaturedMapperProvider;

    private Provider<Interrupt> providesDiscussionFeaturedInterruptProvider;

    private Provider<Interrupt> providesRecentlyChangedArticlesInterruptProvider;

    private Provider<InterrupterLoader> provideInterrupterLoader$discussions_library_releaseProvider;

    private Provider<ThreadListNetworkLoader> provideThreadListNetworkLoaderProvider;

    private Provider<ThreadListLoader> providesThreadListLoaderProvider;

    private Provider<ThreadListMapper> threadListMapperProvider;

    /**
     * Pool read by both the thread and counter view-holder managers, so both get whatever this one
     * provider returns.
     */
    private Provider<RecyclerView.RecycledViewPool> provideSharedPoolProvider;

    private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;

    private Provider<LegacySectionsParser> legacySectionsParserProvider;

    private Provider<SectionsParserHelper> sectionsParserHelperProvider;

    private Provider<SectionsParser> sectionsParserProvider;

    private Provider<ImageOptimizer> imageOptimizerProvider;

    private Provider<SectionManagerProvider> provideSectionManagersProvider;

    /**
     * Presenter provider queried by six managers: counter, load-more-error, recently-changed,
     * empty-list, moderator-settings and featured.
     */
    private Provider<ThreadListPresenter> providesPresenterProvider;

    private final ThreadListFragmentComponent.ThreadListFragmentModule threadListFragmentModule;

    /**
     * Self reference assigned by a field initializer, which runs before the constructor body, so
     * it is already set when initialize is reached.
     */
    private final ThreadListFragmentComponentImpl threadListFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Stores the app component and module first and calls initialize last, so both final fields
     * are assigned when it runs.
     */
    private ThreadListFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ThreadListFragmentComponent.ThreadListFragmentModule threadListFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.threadListFragmentModule = threadListFragmentModuleParam;
      initialize(threadListFragmentModuleParam);
    }

    /**
     * Thread row manager: takes category, user-state and image bindings from the app component,
     * the theme decorator, section managers and shared pool from this component's providers, and a
     * new AvatarResourceProvider.
     */
    private ViewHolderManager<?> providesThreadViewHolderManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadViewHolderManagerFactory.providesThreadViewHolderManager(threadListFragmentModule, (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get(), appComponentImpl.userStateAdapter(), (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), provideDiscussionThemeDecoratorProvider.get(), new AvatarResourceProvider(), provideSectionManagersProvider.get(), provideSharedPoolProvider.get());
    }

    /**
     * Creates a new optimizer on each call from the app's commons Context. During one
     * setOfViewHolderManagerOf call it runs twice: once inside counterDecorator() for the counter
     * manager and once for the featured-articles manager.
     */
    private ImageOptimizer imageOptimizer() {
      return new ImageOptimizer((Context) appComponentImpl.provideCommonsContextProvider.get());
    }

    /**
     * Each decorator owns a fresh ImageOptimizer but gets the app's image loader and scheduler
     * provider bindings.
     */
    private CounterDecorator counterDecorator() {
      return new CounterDecorator((ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), imageOptimizer(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    /**
     * Counter row manager combines the presenter with a new counter decorator and the same
     * section-manager and pool providers the thread row manager reads.
     */
    private ViewHolderManager<?> providesThreadCounterViewHolderManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadCounterViewHolderManagerFactory.providesThreadCounterViewHolderManager(threadListFragmentModule, providesPresenterProvider.get(), provideDiscussionThemeDecoratorProvider.get(), counterDecorator(), provideSectionManagersProvider.get(), provideSharedPoolProvider.get());
    }

    /**
     * Filter manager uses the scheduler provider and the app module's duration provider alongside
     * the theme decorator.
     */
    private ViewHolderManager<?> providesFilterViewHolderManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFilterViewHolderManagerFactory.providesFilterViewHolderManager(threadListFragmentModule, provideDiscussionThemeDecoratorProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
    }

    /**
     * Progress row manager needs only the theme decorator.
     */
    private ViewHolderManager<?> providesLoadMoreProgressViewHolderManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory.providesLoadMoreProgressViewHolderManager(threadListFragmentModule, provideDiscussionThemeDecoratorProvider.get());
    }

    /**
     * Load-more-error manager gets the presenter and a duration provider; the app module factory
     * is asked again on each call.
     */
    private ViewHolderManager<?> providesLoadMoreErrorViewHolderManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory.providesLoadMoreErrorViewHolderManager(threadListFragmentModule, providesPresenterProvider.get(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule), provideDiscussionThemeDecoratorProvider.get());
    }

    private ViewHolderManager<?> providesRecentlyChangedArticlesViewHolderManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesViewHolderManagerFactory.providesRecentlyChangedArticlesViewHolderManager(threadListFragmentModule, (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), providesPresenterProvider.get(), provideDiscussionThemeDecoratorProvider.get());
    }

    /**
     * Empty-list and moderator-settings managers take the same two inputs, the theme decorator and
     * the presenter.
     */
    private ViewHolderManager<?> providesEmptyThreadListItemManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesEmptyThreadListItemManagerFactory.providesEmptyThreadListItemManager(threadListFragmentModule, provideDiscussionThemeDecoratorProvider.get(), providesPresenterProvider.get());
    }

    private ViewHolderManager<?> providesModeratorSettingsItemManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesModeratorSettingsItemManagerFactory.providesModeratorSettingsItemManager(threadListFragmentModule, provideDiscussionThemeDecoratorProvider.get(), providesPresenterProvider.get());
    }

    /**
     * Featured articles manager receives a fresh optimizer besides the image loader, theme
     * decorator and presenter.
     */
    private ViewHolderManager<?> providesFeaturedArticlesItemManager() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFeaturedArticlesItemManagerFactory.providesFeaturedArticlesItemManager(threadListFragmentModule, (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), imageOptimizer(), provideDiscussionThemeDecoratorProvider.get(), providesPresenterProvider.get());
    }

    /**
     * Builds all nine managers anew on every call and collects them in Guava's ImmutableSet. That
     * set keeps insertion order, drops any element equal to an earlier one and throws if an
     * element is null, so if two managers compared equal the adapter would receive fewer than
     * nine.
     */
    private Set<ViewHolderManager<?>> setOfViewHolderManagerOf() {
      return ImmutableSet.<ViewHolderManager<?>>of(providesThreadViewHolderManager(), providesThreadCounterViewHolderManager(), providesFilterViewHolderManager(), providesLoadMoreProgressViewHolderManager(), providesLoadMoreErrorViewHolderManager(), providesRecentlyChangedArticlesViewHolderManager(), providesEmptyThreadListItemManager(), providesModeratorSettingsItemManager(), providesFeaturedArticlesItemManager());
    }

    /**
     * The module factory receives a freshly built set, so each adapter() call yields an adapter
     * with its own manager instances.
     */
    private Adapter adapter() {
      return ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesAdapterFactory.providesAdapter(threadListFragmentModule, setOfViewHolderManagerOf());
    }

    /**
     * Wraps the discussion module's login intent provider in a new helper on each call.
     */
    private FollowLoginIntentHelper followLoginIntentHelper() {
      return new FollowLoginIntentHelper(DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));
    }

  }
}
