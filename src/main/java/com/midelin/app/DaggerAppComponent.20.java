/*
 * Wires discussion-screen fragments to their dependencies. Each nested class implements one
 * fragment component, keeps the shared AppComponentImpl and, where it has one, the module passed
 * to its constructor. The constructor calls initialize, which assigns provider fields in
 * dependency order. injectMembers then reads values from those providers and passes them to the
 * generated MembersInjector helpers. Providers wrapped in DoubleCheck build their value on the
 * first get and return that same object afterwards, while plain factories and the private helper
 * methods build a fresh object on every call. App-wide values such as the context, scheduler,
 * image loader and request providers come from AppComponentImpl.
 */
package com.midelin.app;

import android.content.Context;

import com.midelin.app.di.DiscussionModule_ProvideGalleryImageLoaderFactory;
import com.midelin.app.di.DiscussionModule_ProvideLoginIntentProviderFactory;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.gallery.WikiGalleryFragment;
import com.cydanix.commons.gallery.WikiGalleryFragmentComponent;
import com.cydanix.commons.gallery.WikiGalleryFragment_MembersInjector;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.avatar.AvatarResourceProvider_Factory;
import com.cydanix.discussions.data.mapper.LegacySectionsParser;
import com.cydanix.discussions.data.mapper.LegacySectionsParser_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParserHelper;
import com.cydanix.discussions.data.mapper.SectionsParserHelper_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser_Factory;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.image.ImageOptimizer_Factory;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.creation.poll.ImageChangeDialog;
import com.cydanix.discussions.post.creation.poll.PollStateManager_Factory;
import com.cydanix.discussions.post.creation.poll.PollStateToFormMapper_Factory;
import com.cydanix.discussions.post.creation.poll.PostPollFragment;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent_PostPollFragmentModule_ProvidePresenterFactory;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent_PostPollFragmentModule_ProvidesAdapterFactory;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent_PostPollFragmentModule_ProvidesPostCreationViewModelFactory;
import com.cydanix.discussions.post.creation.poll.PostPollFragment_MembersInjector;
import com.cydanix.discussions.post.creation.poll.PostPollPresenter;
import com.cydanix.discussions.post.creation.preview.BadgeProvider;
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment;
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment_MembersInjector;
import com.cydanix.discussions.post.creation.preview.PostPreviewPresenter;
import com.cydanix.discussions.post.creation.preview.TagsManager;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideSectionManagersProviderFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideTagsManagerFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideThemeDecoratorFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesBadgeProviderFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPostCreationViewModelFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPresenterFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSectionsAdapterFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSelectedAdapterFactory;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSuggestedAdapterFactory;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragment;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvideAdapterFactory;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvidePresenterFactory;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragment_MembersInjector;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchPresenter;
import com.cydanix.discussions.post.creation.tags.ArticleTagsLoader;
import com.cydanix.discussions.post.creation.tags.ArticleTagsLoader_Factory;
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent;
import com.cydanix.discussions.post.reply.PostCategoriesVisibilityUseCase;
import com.cydanix.discussions.post.reply.PostCategoriesVisibilityUseCase_Factory;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragment;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvidesAdapterFactory;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragment_MembersInjector;
import com.cydanix.discussions.shared.CounterDecorator;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds the component implementations as private static nested classes. Because a static nested
 * class has no implicit outer instance, each one receives the AppComponentImpl explicitly.
 */
public final class DaggerAppComponent {
  /**
   * Both providers here are DoubleCheck-scoped to this component instance. Injecting several
   * fragments through one instance therefore hands each of them the same theme decorator and the
   * same adapter object.
   */
  private static final class ArticleTagsDialogFragmentComponentImpl implements ArticleTagsDialogFragmentComponent {
    private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;

    private Provider<Adapter> providesAdapterProvider;

    private final AppComponentImpl appComponentImpl;

    private ArticleTagsDialogFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule articleTagsDialogFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      // initialize must run before any injectMembers call, because the provider fields stay null
      // until it assigns them.
      initialize(articleTagsDialogFragmentModuleParam);
    }

    private void initialize(final ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule articleTagsDialogFragmentModuleParam) {
      // The factory captures this particular module object. DoubleCheck makes the module's
      // decorator method run at most once for this component.
      this.provideDiscussionThemeDecoratorProvider = DoubleCheck.provider(ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory.create(articleTagsDialogFragmentModuleParam));
      this.providesAdapterProvider = DoubleCheck.provider(ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvidesAdapterFactory.create(articleTagsDialogFragmentModuleParam));
    }

    @Override
    public void injectMembers(ArticleTagsDialogFragment articleTagsDialogFragment) {
      injectArticleTagsDialogFragment(articleTagsDialogFragment);
    }

    private ArticleTagsDialogFragment injectArticleTagsDialogFragment(
        ArticleTagsDialogFragment instance) {
      // After the first injection, get returns the cached decorator and adapter, so later
      // injections do not call the module again.
      ArticleTagsDialogFragment_MembersInjector.injectThemeDecorator(instance, provideDiscussionThemeDecoratorProvider.get());
      ArticleTagsDialogFragment_MembersInjector.injectAdapter(instance, providesAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Only the presenter is scoped here. The tag loader and item factory providers are plain
   * factories, so the loader and the presenter each receive their own GenericItemFactory built
   * from the app context.
   */
  private static final class ArticleTagSearchFragmentComponentImpl implements ArticleTagSearchFragmentComponent {
    /**
     * Kept as a field because adapter() calls the module's adapter method directly on every call,
     * long after initialize has returned.
     */
    private final ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule articleTagSearchFragmentModule;

    private final ArticleTagSearchFragmentComponentImpl articleTagSearchFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ArticleTagsLoader> articleTagsLoaderProvider;

    private Provider<com.cydanix.discussions.adapter.GenericItemFactory> genericItemFactoryProvider;

    private Provider<ArticleTagSearchPresenter> providePresenterProvider;

    private ArticleTagSearchFragmentComponentImpl(AppComponentImpl appComponentImpl,
        ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule articleTagSearchFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.articleTagSearchFragmentModule = articleTagSearchFragmentModuleParam;
      initialize(articleTagSearchFragmentModuleParam);
    }

    /**
     * Builds a new adapter on each call, but passes it the cached presenter. This means the
     * adapter and the fragment talk to the same presenter object. The duration provider comes from
     * a direct call on the app module, not from a cached provider.
     */
    private Adapter adapter() {
      return ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvideAdapterFactory.provideAdapter(articleTagSearchFragmentModule, (Context) appComponentImpl.provideCommonsContextProvider.get(), providePresenterProvider.get(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
    }

    private void initialize(
        final ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule articleTagSearchFragmentModuleParam) {
      // Assignment order matters. genericItemFactoryProvider must be set before it is handed to
      // ArticleTagsLoader_Factory and the presenter factory; otherwise those factories would
      // capture null and fail only when the presenter is first requested.
      this.genericItemFactoryProvider = com.cydanix.discussions.adapter.GenericItemFactory_Factory.create(appComponentImpl.provideCommonsContextProvider);
      this.articleTagsLoaderProvider = ArticleTagsLoader_Factory.create(appComponentImpl.provideDiscussionRequestProvider, genericItemFactoryProvider);
      // The presenter factory runs on the first get, normally during
      // injectArticleTagSearchFragment, and later injections through this component reuse that
      // presenter. For example, injecting two fragments gives both the same presenter but two
      // separate adapters.
      this.providePresenterProvider = DoubleCheck.provider(ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvidePresenterFactory.create(articleTagSearchFragmentModuleParam, articleTagsLoaderProvider, appComponentImpl.provideDurationProvider, genericItemFactoryProvider, appComponentImpl.provideSchedulerProvider));
    }

    @Override
    public void injectMembers(ArticleTagSearchFragment articleTagSearchFragment) {
      injectArticleTagSearchFragment(articleTagSearchFragment);
    }

    private ArticleTagSearchFragment injectArticleTagSearchFragment(
        ArticleTagSearchFragment instance) {
      // The presenter is injected before the adapter. Since adapter() fetches the same cached
      // presenter, swapping these two lines gives the same objects.
      ArticleTagSearchFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      ArticleTagSearchFragment_MembersInjector.injectAdapter(instance, adapter());
      // This is a separate call to the app module's duration method from the one made inside
      // adapter() for the adapter.
      ArticleTagSearchFragment_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      return instance;
    }
  }

  /**
   * Only the presenter is scoped. The view model provider is a plain factory over the module, so
   * each get on it calls the module method again.
   */
  private static final class PostPollFragmentComponentImpl implements PostPollFragmentComponent {
    private final PostPollFragmentComponent.PostPollFragmentModule postPollFragmentModule;

    private final PostPollFragmentComponentImpl postPollFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<PostPollPresenter> providePresenterProvider;

    private Provider<PostCreationViewModel> providesPostCreationViewModelProvider;

    private PostPollFragmentComponentImpl(AppComponentImpl appComponentImpl,
        PostPollFragmentComponent.PostPollFragmentModule postPollFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.postPollFragmentModule = postPollFragmentModuleParam;
      initialize(postPollFragmentModuleParam);
    }

    private Adapter adapter() {
      // Builds a new adapter per call from the cached presenter plus the app-level image loader
      // and scheduler. The duration provider is again obtained by calling the app module directly.
      return PostPollFragmentComponent_PostPollFragmentModule_ProvidesAdapterFactory.providesAdapter(postPollFragmentModule, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule), providePresenterProvider.get(), (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }

    private void initialize(final PostPollFragmentComponent.PostPollFragmentModule postPollFragmentModuleParam) {
      // The view model provider must be assigned first, because the presenter factory below
      // captures it. The poll state manager and form mapper factories take no dependencies, so
      // their create calls need no arguments.
      this.providesPostCreationViewModelProvider = PostPollFragmentComponent_PostPollFragmentModule_ProvidesPostCreationViewModelFactory.create(postPollFragmentModuleParam);
      // Scoped with DoubleCheck, so the presenter is created once per component and shared by the
      // fragment and by every adapter built through adapter().
      this.providePresenterProvider = DoubleCheck.provider(PostPollFragmentComponent_PostPollFragmentModule_ProvidePresenterFactory.create(postPollFragmentModuleParam, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideDurationProvider, PollStateManager_Factory.create(), providesPostCreationViewModelProvider, PollStateToFormMapper_Factory.create()));
    }

    @Override
    public void injectMembers(PostPollFragment postPollFragment) {
      injectPostPollFragment(postPollFragment);
    }

    private PostPollFragment injectPostPollFragment(PostPollFragment instance) {
      PostPollFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      PostPollFragment_MembersInjector.injectAdapter(instance, adapter());
      // A new dialog object is made on each injection rather than taken from a provider. Two
      // fragments injected through one component therefore never share it.
      PostPollFragment_MembersInjector.injectImageChangeDialog(instance, new ImageChangeDialog());
      PostPollFragment_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Builds the post preview's presenter, which has the largest dependency graph in this file. The
   * presenter and the theme decorator are scoped to this component; the other providers and helper
   * methods build new objects per request.
   */
  private static final class PostPreviewFragmentComponentImpl implements PostPreviewFragmentComponent {
    private final PostPreviewFragmentComponent.PostPreviewFragmentModule postPreviewFragmentModule;

    private final PostPreviewFragmentComponentImpl postPreviewFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * This is the provider form of the optimizer, used only to build SectionsParserHelper. The
     * imageOptimizer() method below constructs a separate instance, so the parser helper, the
     * section manager and the fragment each get their own optimizer.
     */
    private Provider<ImageOptimizer> imageOptimizerProvider;

    private Provider<PostCategoriesVisibilityUseCase> postCategoriesVisibilityUseCaseProvider;

    private Provider<LegacySectionsParser> legacySectionsParserProvider;

    private Provider<SectionsParser> sectionsParserProvider;

    private Provider<TagsManager> provideTagsManagerProvider;

    private Provider<DiscussionThemeDecorator> provideThemeDecoratorProvider;

    private Provider<BadgeProvider> providesBadgeProvider;

    private Provider<PostCreationViewModel> providesPostCreationViewModelProvider;

    private Provider<PostPreviewPresenter> providesPresenterProvider;

    private Provider<SectionsParserHelper> sectionsParserHelperProvider;

    private PostPreviewFragmentComponentImpl(AppComponentImpl appComponentImpl,
        PostPreviewFragmentComponent.PostPreviewFragmentModule postPreviewFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.postPreviewFragmentModule = postPreviewFragmentModuleParam;
      initialize(postPreviewFragmentModuleParam);
    }

    /**
     * Constructs a new optimizer from the app context on every call, without going through any
     * provider.
     */
    private ImageOptimizer imageOptimizer() {
      return new ImageOptimizer((Context) appComponentImpl.provideCommonsContextProvider.get());
    }

    // Adapter for the selected tags
    private Adapter namedAdapter() {
      // Each call returns a new adapter that calls into the single cached presenter. This adapter
      // and the suggested-tags adapter are distinct objects backed by one presenter.
      return PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSelectedAdapterFactory.providesSelectedAdapter(postPreviewFragmentModule, providesPresenterProvider.get(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
    }

    // Adapter for the suggested tags
    private Adapter namedAdapter2() {
      // Same inputs as namedAdapter, but routed through the module's suggested-adapter method, so
      // the two lists get different adapter setups over the same presenter.
      return PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSuggestedAdapterFactory.providesSuggestedAdapter(postPreviewFragmentModule, providesPresenterProvider.get(), AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
    }

    private SectionManagerProvider sectionManagerProvider() {
      // Builds a new SectionManagerProvider per call, with a fresh ImageOptimizer and the scoped
      // theme decorator. The sections adapter and the fragment therefore share the decorator but
      // not the optimizer.
      return PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideSectionManagersProviderFactory.provideSectionManagersProvider(postPreviewFragmentModule, (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), imageOptimizer(), provideThemeDecoratorProvider.get());
    }

    // Adapter for the post sections
    private Adapter namedAdapter3() {
      // Each sections adapter gets its own SectionManagerProvider, because
      // sectionManagerProvider() is called anew here.
      return PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSectionsAdapterFactory.providesSectionsAdapter(postPreviewFragmentModule, sectionManagerProvider());
    }

    private void initialize(final PostPreviewFragmentComponent.PostPreviewFragmentModule postPreviewFragmentModuleParam) {
      // The badge provider reads provideOldDiscussionRequestProvider, while the tags manager below
      // reads provideDiscussionRequestProvider. These are two distinct app-level providers.
      this.providesBadgeProvider = PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesBadgeProviderFactory.create(postPreviewFragmentModuleParam, appComponentImpl.provideOldDiscussionRequestProvider, AvatarResourceProvider_Factory.create(), appComponentImpl.provideSchedulerProvider);
      this.provideTagsManagerProvider = PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideTagsManagerFactory.create(postPreviewFragmentModuleParam, appComponentImpl.provideDiscussionRequestProvider, appComponentImpl.provideSchedulerProvider);
      this.providesPostCreationViewModelProvider = PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPostCreationViewModelFactory.create(postPreviewFragmentModuleParam);
      // The category manager provider reaches the presenter twice: once directly and once wrapped
      // in this visibility use case.
      this.postCategoriesVisibilityUseCaseProvider = PostCategoriesVisibilityUseCase_Factory.create(appComponentImpl.provideCategoryManagerProvider);
      this.imageOptimizerProvider = ImageOptimizer_Factory.create(appComponentImpl.provideCommonsContextProvider);
      // The helper chain runs in this order: optimizer, then parser helper, then both parsers.
      // Both parsers share the helper provider, but because it is unscoped each parser receives
      // its own helper instance.
      this.sectionsParserHelperProvider = SectionsParserHelper_Factory.create(imageOptimizerProvider);
      this.sectionsParserProvider = SectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider, appComponentImpl.provideIndentSpanSettingsProvider, sectionsParserHelperProvider);
      this.legacySectionsParserProvider = LegacySectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider, sectionsParserHelperProvider, appComponentImpl.provideSpannedParserProvider);
      // Every provider passed here is assigned above this line, and the factory matches arguments
      // by position. For example, sectionsParserProvider must stay eleventh and
      // legacySectionsParserProvider twelfth of the twelve arguments.
      this.providesPresenterProvider = DoubleCheck.provider(PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPresenterFactory.create(postPreviewFragmentModuleParam, appComponentImpl.provideUserStateAdapterProvider, providesBadgeProvider, provideTagsManagerProvider, providesPostCreationViewModelProvider, appComponentImpl.provideSchedulerProvider, appComponentImpl.provideCategoryManagerProvider, postCategoriesVisibilityUseCaseProvider, appComponentImpl.providePostListTitleProvider, appComponentImpl.provideDurationProvider, sectionsParserProvider, legacySectionsParserProvider));
      // Assigned last without harm, because no provider above captures it. It is only read later,
      // by sectionManagerProvider() and during injection.
      this.provideThemeDecoratorProvider = DoubleCheck.provider(PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideThemeDecoratorFactory.create(postPreviewFragmentModuleParam));
    }

    @Override
    public void injectMembers(PostPreviewFragment postPreviewFragment) {
      injectPostPreviewFragment(postPreviewFragment);
    }

    private PostPreviewFragment injectPostPreviewFragment(PostPreviewFragment instance) {
      PostPreviewFragment_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      PostPreviewFragment_MembersInjector.injectImageLoader(instance, (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get());
      // This optimizer is a fresh instance, separate from the one built inside
      // sectionManagerProvider() when namedAdapter3() runs a few lines below.
      PostPreviewFragment_MembersInjector.injectImageOptimizer(instance, imageOptimizer());
      PostPreviewFragment_MembersInjector.injectDurationProvider(instance, AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule));
      // Three new adapters are built by these calls. The selected and suggested ones share the
      // cached presenter, and the sections one builds its own section manager.
      PostPreviewFragment_MembersInjector.injectTagSelectedAdapter(instance, namedAdapter());
      PostPreviewFragment_MembersInjector.injectTagsSuggestedAdapter(instance, namedAdapter2());
      PostPreviewFragment_MembersInjector.injectSectionsAdapter(instance, namedAdapter3());
      // This is the same cached decorator object that sectionManagerProvider() passed into the
      // sections adapter above.
      PostPreviewFragment_MembersInjector.injectThemeDecorator(instance, provideThemeDecoratorProvider.get());
      PostPreviewFragment_MembersInjector.injectSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
      return instance;
    }
  }

  /**
   * Takes no module and needs no initialize. Its only work is fetching the gallery image loader
   * from the app's discussion module on each injection.
   */
  private static final class WikiGalleryFragmentComponentImpl implements WikiGalleryFragmentComponent {
    private final WikiGalleryFragmentComponentImpl wikiGalleryFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private WikiGalleryFragmentComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void injectMembers(WikiGalleryFragment wikiGalleryFragment) {
      injectWikiGalleryFragment(wikiGalleryFragment);
    }

    private WikiGalleryFragment injectWikiGalleryFragment(WikiGalleryFragment instance) {
      // The module method is invoked on every injection. Whether it returns the same loader each
      // time depends on DiscussionModule, not on this component.
      WikiGalleryFragment_MembersInjector.injectGalleryImageFileLoader(instance, DiscussionModule_ProvideGalleryImageLoaderFactory.provideGalleryImageLoader(appComponentImpl.discussionModule));
      return instance;
    }
  }

  /**
   * Keeps the app component and the module. Its helper methods build new objects on every call,
   * and none of them caches anything.
   */
  private static final class PostListFragmentComponentImpl implements PostListFragmentComponent {
    private final PostListFragmentComponent.PostListFragmentModule postListFragmentModule;

    private final PostListFragmentComponentImpl postListFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private PostListFragmentComponentImpl(AppComponentImpl appComponentImpl,
        PostListFragmentComponent.PostListFragmentModule postListFragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.postListFragmentModule = postListFragmentModuleParam;
    }

    private FollowLoginIntentHelper followLoginIntentHelper() {
      // Builds a new helper per call around the login intent provider, which is obtained by
      // calling the discussion module directly.
      return new FollowLoginIntentHelper(DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));
    }

    private ImageOptimizer imageOptimizer() {
      // Constructs a new optimizer per call, so each counterDecorator() result carries its own
      // optimizer.
      return new ImageOptimizer((Context) appComponentImpl.provideCommonsContextProvider.get());
    }

    private CounterDecorator counterDecorator() {
      // Combines the app-level image loader and scheduler with a fresh optimizer. Two calls give
      // two decorators that share the loader and scheduler but not the optimizer.
      return new CounterDecorator((ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(), imageOptimizer(), (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
    }
  }
}
