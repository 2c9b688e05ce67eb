/*
 * Builds the two Dagger subcomponents that inject a post editor screen and a tag thread list
 * screen, plus a tag dialog subcomponent that only stores its parent. Each subcomponent keeps a
 * reference to the app-level AppComponentImpl and wires its own providers on top of the app
 * providers in its constructor's initialize step. After that, injectMembers hands the fragment its
 * presenter, adapter, listeners and helpers. Providers wrapped in DoubleCheck give one shared
 * instance per subcomponent object. Helper methods that build view holder managers, actions and
 * decorators run again on every call and return new objects each time.
 */
package com.midelin.app;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.midelin.app.di.DiscussionModule_ProvideLoginIntentProviderFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostEditClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostItemClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnReplyButtonClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnUserProfileClickedListenerFactory;
import com.midelin.core.scheduler.SchedulerProvider;
import com.google.common.collect.ImmutableSet;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.GenericAction;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.avatar.AvatarResourceProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.data.mapper.LegacySectionsParser;
import com.cydanix.discussions.data.mapper.LegacySectionsParser_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParserHelper;
import com.cydanix.discussions.data.mapper.SectionsParserHelper_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser_Factory;
import com.cydanix.discussions.data.mapper.ThreadListMapper;
import com.cydanix.discussions.data.mapper.ThreadListMapper_Factory;
import com.cydanix.discussions.domain.ImageCreator;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.image.ImageOptimizer_Factory;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.creation.helper.OpenGraphLoader;
import com.cydanix.discussions.post.creation.helper.OpenGraphLoader_Factory;
import com.cydanix.discussions.post.creation.helper.UserLoader;
import com.cydanix.discussions.post.creation.helper.UserLoader_Factory;
import com.cydanix.discussions.post.creation.posteditor.PostEditorContentManager;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragment;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent_PostEditorFragmentModule_ProvideImageCreatorFactory;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePostEditorStateManagerFactory;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePresenterFactory;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent_PostEditorFragmentModule_ProvidesImageResizerFactory;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragment_MembersInjector;
import com.cydanix.discussions.post.creation.posteditor.PostEditorPresenter;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.tags.TagFragment;
import com.cydanix.discussions.post.tags.TagFragment_MembersInjector;
import com.cydanix.discussions.post.tags.TagPresenter;
import com.cydanix.discussions.post.tags.TagThreadListLoader;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideDiscussionThemeDecoratorFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideGenericItemManagerFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideListLoaderFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideLoadingErrorActionFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideNoConnectionErrorActionFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideNoItemsActionFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideProgressViewItemManagerFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideSectionManagersProviderFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideSharedPoolFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideTagThreadListLoaderFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvideThreadListNetworkLoaderFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesAdapterFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesEmptyThreadListItemManagerFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesPresenterFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesTagArticlePreviewItemManagerFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesThreadCounterViewHolderManagerFactory;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent_TagFragmentModule_ProvidesThreadViewHolderManagerFactory;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent;
import com.cydanix.discussions.post.tags.domain.GenericPagingListLoader;
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader;
import com.cydanix.discussions.shared.CounterDecorator;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.DoubleCheck;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the subcomponent implementations as static nested classes, so each one reaches app-wide
 * bindings only through the AppComponentImpl it is handed, never through an enclosing instance.
 */
public final class DaggerAppComponent {

    /**
     * Injects a PostEditorFragment; one instance owns one cached presenter and content state
     * manager, so every fragment injected through the same instance shares them.
     */
    private static final class PostEditorFragmentComponentImpl implements PostEditorFragmentComponent {

        /**
         * The parent reference must be stored before initialize runs, because initialize reads app
         * providers through this.appComponentImpl; in the other order that field would still be
         * null and the first access would throw a NullPointerException.
         */
        private PostEditorFragmentComponentImpl(AppComponentImpl appComponentImpl,
                PostEditorFragmentModule postEditorFragmentModuleParam) {
            this.appComponentImpl = appComponentImpl;
            initialize(postEditorFragmentModuleParam);
        }

        /**
         * Each create call captures the provider objects it is passed at that moment, so a
         * provider must be assigned before anything that depends on it is built; passing a field
         * that is not yet assigned would hand the factory null.
         */
        private void initialize(final PostEditorFragmentModule postEditorFragmentModuleParam) {
            // The image resizer provider is assigned inline inside the argument list, so it exists
            // before the image creator factory captures it; the creator combines that resizer with
            // the app's discussion request provider.
            provideImageCreatorProvider = PostEditorFragmentComponent_PostEditorFragmentModule_ProvideImageCreatorFactory.create(postEditorFragmentModuleParam,
                    providesImageResizerProvider = PostEditorFragmentComponent_PostEditorFragmentModule_ProvidesImageResizerFactory.create(postEditorFragmentModuleParam),
                    appComponentImpl.provideDiscussionRequestProvider);
            // The Open Graph loader is built from the older discussion request provider rather
            // than the one the image creator and user loader use, together with the app scheduler.
            openGraphLoaderProvider = OpenGraphLoader_Factory.create(appComponentImpl.provideOldDiscussionRequestProvider,
                    appComponentImpl.provideSchedulerProvider);
            // Wrapping in DoubleCheck caches the first content manager created, so the presenter
            // and any later reader of this provider see the same editor state within this
            // subcomponent.
            providePostEditorStateManagerProvider = DoubleCheck.provider(PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePostEditorStateManagerFactory.create(postEditorFragmentModuleParam));
            userLoaderProvider = UserLoader_Factory.create(appComponentImpl.provideDiscussionRequestProvider,
                    appComponentImpl.provideSchedulerProvider);
            // The presenter is also cached, and it is assigned last because its factory takes the
            // image creator, Open Graph loader, state manager and user loader providers set on the
            // lines above, plus several app-level providers.
            providePresenterProvider = DoubleCheck.provider(PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePresenterFactory.create(postEditorFragmentModuleParam,
                    appComponentImpl.provideMoshiProvider, provideImageCreatorProvider,
                    appComponentImpl.provideSchedulerProvider, openGraphLoaderProvider,
                    appComponentImpl.jsonModelParserProvider, providePostEditorStateManagerProvider,
                    appComponentImpl.provideNetworkStateProvider, appComponentImpl.provideStringsProvider,
                    userLoaderProvider, appComponentImpl.provideDurationProvider));
        }

        /**
         * Drops the fragment returned by the helper, since the caller already holds it.
         */
        @Override
        public void injectMembers(PostEditorFragment postEditorFragment) {
            injectPostEditorFragment(postEditorFragment);
        }

        /**
         * Because the presenter comes from a cached provider, a fragment recreated and injected
         * again through the same subcomponent receives the same presenter object; the editor
         * manager is requested from the parent component on each call.
         */
        private PostEditorFragment injectPostEditorFragment(PostEditorFragment postEditorFragment) {
            PostEditorFragment_MembersInjector.injectPresenter(postEditorFragment, providePresenterProvider.get());
            PostEditorFragment_MembersInjector.injectJavascriptInterface(postEditorFragment, genericJavascriptInterface());
            PostEditorFragment_MembersInjector.injectEditorManager(postEditorFragment, appComponentImpl.editorManager());
            return postEditorFragment;
        }

        private Provider<ImageCreator> provideImageCreatorProvider;
        private Provider<UserLoader> userLoaderProvider;
        private Provider<PostEditorContentManager> providePostEditorStateManagerProvider;
        private Provider<com.cydanix.discussions.utils.ImageResizer> providesImageResizerProvider;
        private Provider<OpenGraphLoader> openGraphLoaderProvider;
        private Provider<PostEditorPresenter> providePresenterProvider;
        private final AppComponentImpl appComponentImpl;

    }

    /**
     * Its constructor only stores the parent component and assigns neither provider field declared
     * below.
     */
    private static final class ArticleTagsDialogFragmentComponentImpl implements ArticleTagsDialogFragmentComponent {

        private ArticleTagsDialogFragmentComponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        private final ArticleTagsDialogFragmentComponentImpl articleTagsDialogFragmentComponentImpl = this;

        private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;
        private Provider<Adapter> providesAdapterProvider;

        private final AppComponentImpl appComponentImpl;
    }

    /**
     * Injects a TagFragment with a presenter, a RecyclerView adapter built from a set of view
     * holder managers, click listeners and helpers; the presenter, theme decorator, shared view
     * pool and section manager provider are cached once per instance.
     */
    private static final class TagFragmentComponentImpl implements TagFragmentComponent {

        private TagFragmentComponentImpl(AppComponentImpl appComponentImpl,
                TagFragmentModule tagFragmentModuleParam) {
            this.appComponentImpl = appComponentImpl;
            // The module is kept in a field because the per-call provide methods below pass it to
            // the static factory methods long after construction, while initialize uses the
            // parameter directly.
            tagFragmentModule = tagFragmentModuleParam;
            initialize(tagFragmentModuleParam);
        }

        /**
         * Builds a new thread view holder manager on each call, but the decorator, presenter, view
         * pool and section managers it receives come from cached providers, so every manager
         * shares them; only the avatar resource provider is created fresh every time.
         */
        private ViewHolderManager<?> providesThreadViewHolderManager() {
            return TagFragmentComponent_TagFragmentModule_ProvidesThreadViewHolderManagerFactory.providesThreadViewHolderManager(tagFragmentModule,
                    (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get(),
                    appComponentImpl.userStateAdapter(),
                    (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(),
                    provideDiscussionThemeDecoratorProvider.get(),
                    providesPresenterProvider.get(),
                    new AvatarResourceProvider(),
                    provideSharedPoolProvider.get(),
                    provideSectionManagersProvider.get());
        }

        /**
         * Creates a separate optimizer on each call, independent of imageOptimizerProvider set up
         * in initialize, from the context held by the parent component.
         */
        private ImageOptimizer imageOptimizer() {
            return new ImageOptimizer(
                    (Context) appComponentImpl.provideCommonsContextProvider.get());

        }

        /**
         * Each counter decorator gets its own new ImageOptimizer through imageOptimizer(), while
         * the image loader and scheduler come from the parent component's providers.
         */
        private CounterDecorator counterDecorator() {
            return new CounterDecorator(
                    (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(),
                    imageOptimizer(),
                    (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
        }

        /**
         * Shares the view pool and section managers with the thread view holder manager, so both
         * item types recycle views through the same RecycledViewPool.
         */
        private ViewHolderManager<?> providesThreadCounterViewHolderManager() {
            return TagFragmentComponent_TagFragmentModule_ProvidesThreadCounterViewHolderManagerFactory.providesThreadCounterViewHolderManager(tagFragmentModule,
                    provideDiscussionThemeDecoratorProvider.get(),
                    counterDecorator(),
                    provideSharedPoolProvider.get(),
                    provideSectionManagersProvider.get());
        }

        private ViewHolderManager<?> providesLoadMoreProgressViewHolderManager() {
            return TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory.providesLoadMoreProgressViewHolderManager(tagFragmentModule,
                    provideDiscussionThemeDecoratorProvider.get());
        }

        /**
         * The duration value is produced by calling the app module's provide method directly each
         * time rather than through a cached provider; the same pattern repeats in the article
         * preview and generic item managers below.
         */
        private ViewHolderManager<?> providesLoadMoreErrorViewHolderManager() {
            return TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory.providesLoadMoreErrorViewHolderManager(tagFragmentModule,
                    providesPresenterProvider.get(),
                    AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule),
                    provideDiscussionThemeDecoratorProvider.get());
        }

        private ViewHolderManager<?> providesEmptyThreadListItemManager() {
            return TagFragmentComponent_TagFragmentModule_ProvidesEmptyThreadListItemManagerFactory.providesEmptyThreadListItemManager(tagFragmentModule,
                    provideDiscussionThemeDecoratorProvider.get(),
                    providesPresenterProvider.get());
        }

        private ViewHolderManager<?> providesTagArticlePreviewItemManager() {
            return TagFragmentComponent_TagFragmentModule_ProvidesTagArticlePreviewItemManagerFactory.providesTagArticlePreviewItemManager(tagFragmentModule,
                    (ImageLoader) appComponentImpl.provideDiscussionImageLoaderProvider.get(),
                    provideDiscussionThemeDecoratorProvider.get(),
                    AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule),
                    providesPresenterProvider.get());
        }

        /**
         * This action and the two that follow are each built around the same cached presenter, so
         * whatever they trigger reaches the presenter the fragment holds.
         */
        private GenericAction provideNoConnectionErrorAction() {
            return TagFragmentComponent_TagFragmentModule_ProvideNoConnectionErrorActionFactory.provideNoConnectionErrorAction(tagFragmentModule,
                    providesPresenterProvider.get());
        }

        private GenericAction provideLoadingErrorAction() {
            return TagFragmentComponent_TagFragmentModule_ProvideLoadingErrorActionFactory.provideLoadingErrorAction(tagFragmentModule,
                    providesPresenterProvider.get());
        }

        private GenericAction provideNoItemsAction() {
            return TagFragmentComponent_TagFragmentModule_ProvideNoItemsActionFactory.provideNoItemsAction(tagFragmentModule,
                    providesPresenterProvider.get());
        }

        /**
         * Guava's ImmutableSet keeps insertion order and collapses elements that are equal, so
         * three distinct actions give a set of size three, but if two actions were equal the set
         * would hold only two and the generic item manager would see one fewer.
         */
        private Set<GenericAction> setOfGenericAction() {
            return ImmutableSet.<GenericAction>of(
                    provideNoConnectionErrorAction(),
                    provideLoadingErrorAction(),
                    provideNoItemsAction());
        }

        /**
         * Takes the whole action set, so adding another error or empty-state action means building
         * it and adding it to setOfGenericAction rather than changing this method.
         */
        private ViewHolderManager<?> provideGenericItemManager() {
            return TagFragmentComponent_TagFragmentModule_ProvideGenericItemManagerFactory.provideGenericItemManager(tagFragmentModule,
                    AppModule_ProvideDurationProviderFactory.provideDurationProvider(appComponentImpl.appModule),
                    setOfGenericAction());
        }

        private ViewHolderManager<?> provideProgressViewItemManager() {
            return TagFragmentComponent_TagFragmentModule_ProvideProgressViewItemManagerFactory.provideProgressViewItemManager(tagFragmentModule,
                    provideDiscussionThemeDecoratorProvider.get());
        }

        /**
         * Calls all eight builder methods on every invocation, so each adapter gets its own new
         * managers; ImmutableSet keeps them in the listed order, and any two equal managers would
         * collapse into one entry.
         */
        private Set<ViewHolderManager<?>> setOfViewHolderManagerOf() {
            return ImmutableSet.of(
                    providesThreadViewHolderManager(),
                    providesThreadCounterViewHolderManager(),
                    providesLoadMoreProgressViewHolderManager(),
                    providesLoadMoreErrorViewHolderManager(),
                    providesEmptyThreadListItemManager(),
                    providesTagArticlePreviewItemManager(),
                    provideGenericItemManager(),
                    provideProgressViewItemManager()
            );
        }

        /**
         * Produces a new adapter for each call, so two injections through the same subcomponent
         * give two adapters that still share the cached presenter, view pool and section managers.
         */
        private Adapter adapter() {
            return TagFragmentComponent_TagFragmentModule_ProvidesAdapterFactory.providesAdapter(tagFragmentModule,
                    setOfViewHolderManagerOf());
        }

        /**
         * Wraps the login intent provider obtained from the parent's discussion module; a new
         * helper is made for each injection.
         */
        private FollowLoginIntentHelper followLoginIntentHelper() {
            return new FollowLoginIntentHelper(
                    DiscussionModule_ProvideLoginIntentProviderFactory.provideLoginIntentProvider(appComponentImpl.discussionModule));

        }

        /**
         * The order below follows the dependency chain: image optimizer, then parser helper, then
         * both parsers, then thread list mapper, network loader, tag thread list loader, list
         * loader, presenter, and finally section managers; each step captures providers assigned
         * before it, so moving a line above its inputs would pass null.
         */
        private void initialize(final TagFragmentModule tagFragmentModuleParam) {
            // The image optimizer provider is assigned inside the argument list, which makes it
            // available both to the parser helper here and to the section manager provider at the
            // end of this method.
            sectionsParserHelperProvider = SectionsParserHelper_Factory.create(
                    imageOptimizerProvider = ImageOptimizer_Factory.create(appComponentImpl.provideCommonsContextProvider));
            // The legacy parser and the newer parser share the same helper provider, and the
            // thread list mapper below receives both parsers and the JSON model parser.
            legacySectionsParserProvider = LegacySectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider,
                    sectionsParserHelperProvider,
                    appComponentImpl.provideSpannedParserProvider);
            sectionsParserProvider = SectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider,
                    appComponentImpl.provideIndentSpanSettingsProvider,
                    sectionsParserHelperProvider);
            threadListMapperProvider = ThreadListMapper_Factory.create(legacySectionsParserProvider,
                    sectionsParserProvider,
                    appComponentImpl.jsonModelParserProvider);
            // The network loader combines request, sort type storage, network state, mapper and
            // tracker providers, and the tag loader then adds the scheduler and moderation
            // settings on top of it.
            provideThreadListNetworkLoaderProvider = TagFragmentComponent_TagFragmentModule_ProvideThreadListNetworkLoaderFactory.create(tagFragmentModuleParam,
                    appComponentImpl.provideDiscussionRequestProvider,
                    appComponentImpl.threadsSortTypeStorageProvider,
                    appComponentImpl.provideNetworkStateProvider,
                    threadListMapperProvider,
                    appComponentImpl.provideDiscussionTrackerProvider);
            provideTagThreadListLoaderProvider = TagFragmentComponent_TagFragmentModule_ProvideTagThreadListLoaderFactory.create(tagFragmentModuleParam,
                    appComponentImpl.provideSchedulerProvider,
                    provideThreadListNetworkLoaderProvider,
                    appComponentImpl.providesModerationSettingsProvider);
            genericItemFactoryProvider = com.cydanix.discussions.adapter.GenericItemFactory_Factory.create(appComponentImpl.provideCommonsContextProvider);
            // The theme decorator is cached and assigned before the presenter block because the
            // list loader factory nested there takes this provider.
            provideDiscussionThemeDecoratorProvider = DoubleCheck.provider(TagFragmentComponent_TagFragmentModule_ProvideDiscussionThemeDecoratorFactory.create(tagFragmentModuleParam));
            // The list loader provider is assigned inline as the presenter's first dependency and
            // is not wrapped in DoubleCheck; the presenter itself is cached, so all view holder
            // managers and actions asking for it later receive the same object.
            providesPresenterProvider = DoubleCheck.provider(TagFragmentComponent_TagFragmentModule_ProvidesPresenterFactory.create(tagFragmentModuleParam,
                    provideListLoaderProvider = TagFragmentComponent_TagFragmentModule_ProvideListLoaderFactory.create(tagFragmentModuleParam,
                            appComponentImpl.provideCommonsContextProvider,
                            provideTagThreadListLoaderProvider,
                            appComponentImpl.provideArticlePreviewProvider,
                            genericItemFactoryProvider,
                            provideDiscussionThemeDecoratorProvider,
                            appComponentImpl.provideSchedulerProvider),
                    appComponentImpl.discussionSessionManagerProvider,
                    appComponentImpl.provideVoteHandlerProvider,
                    appComponentImpl.provideUserStateAdapterProvider,
                    sectionsParserProvider));
            // One cached RecycledViewPool per subcomponent lets the thread and counter managers
            // reuse the same recycled views.
            provideSharedPoolProvider = DoubleCheck.provider(TagFragmentComponent_TagFragmentModule_ProvideSharedPoolFactory.create(tagFragmentModuleParam));
            // Needs the presenter provider assigned above and the image optimizer provider from
            // the start of initialize, plus three click listener providers from the parent
            // component.
            provideSectionManagersProvider = DoubleCheck.provider(TagFragmentComponent_TagFragmentModule_ProvideSectionManagersProviderFactory.create(tagFragmentModuleParam,
                    appComponentImpl.provideDiscussionImageLoaderProvider,
                    imageOptimizerProvider,
                    provideDiscussionThemeDecoratorProvider,
                    providesPresenterProvider,
                    appComponentImpl.provideOnPostContentClickedListenerProvider,
                    appComponentImpl.provideOnPostItemClickedListenerProvider,
                    appComponentImpl.provideOnUserProfileClickedListenerProvider));
        }

        @Override
        public void injectMembers(TagFragment tagFragment) {
            injectTagFragment(tagFragment);
        }

        /**
         * The presenter injected first is the same cached instance that adapter() later passes
         * into the view holder managers and actions, so the fragment and its list items talk to
         * one presenter; the four click listeners are each obtained from the parent's discussion
         * module on this call.
         */
        private TagFragment injectTagFragment(TagFragment tagFragment) {
            TagFragment_MembersInjector.injectPresenter(tagFragment,
                    providesPresenterProvider.get());
            TagFragment_MembersInjector.injectArticleTagAdapter(tagFragment,
                    adapter());
            TagFragment_MembersInjector.injectOnPostItemClickedListener(tagFragment,
                    DiscussionModule_ProvideOnPostItemClickedListenerFactory.provideOnPostItemClickedListener(appComponentImpl.discussionModule));
            TagFragment_MembersInjector.injectOnReplyButtonClickedListener(tagFragment,
                    DiscussionModule_ProvideOnReplyButtonClickedListenerFactory.provideOnReplyButtonClickedListener(appComponentImpl.discussionModule));
            TagFragment_MembersInjector.injectOnUserProfileClickedListener(tagFragment,
                    DiscussionModule_ProvideOnUserProfileClickedListenerFactory.provideOnUserProfileClickedListener(appComponentImpl.discussionModule));
            TagFragment_MembersInjector.injectOnPostEditClickedListener(tagFragment,
                    DiscussionModule_ProvideOnPostEditClickedListenerFactory.provideOnPostEditClickedListener(appComponentImpl.discussionModule));
            TagFragment_MembersInjector.injectFollowLoginIntentHelper(tagFragment,
                    followLoginIntentHelper());
            TagFragment_MembersInjector.injectFontProvider(tagFragment, appComponentImpl.fontProvider());
            TagFragment_MembersInjector.injectSchedulerProvider(tagFragment,
                    (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
            TagFragment_MembersInjector.injectThemeDecorator(tagFragment,
                    provideDiscussionThemeDecoratorProvider.get());
            return tagFragment;
        }

        private final TagFragmentComponentImpl tagFragmentComponentImpl = this;

        /**
         * Cached per subcomponent through DoubleCheck; it wraps the presenter and theme decorator
         * providers, so section managers see the same objects as the view holder managers.
         */
        private Provider<SectionManagerProvider> provideSectionManagersProvider;
        private Provider<ImageOptimizer> imageOptimizerProvider;
        private Provider<TagPresenter> providesPresenterProvider;
        private Provider<GenericPagingListLoader> provideListLoaderProvider;
        private Provider<com.cydanix.discussions.adapter.GenericItemFactory> genericItemFactoryProvider;
        private Provider<SectionsParserHelper> sectionsParserHelperProvider;

        private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;
        private Provider<SectionsParser> sectionsParserProvider;
        private Provider<RecyclerView.RecycledViewPool> provideSharedPoolProvider;
        private Provider<ThreadListNetworkLoader> provideThreadListNetworkLoaderProvider;
        private Provider<TagThreadListLoader> provideTagThreadListLoaderProvider;
        private Provider<LegacySectionsParser> legacySectionsParserProvider;
        private Provider<ThreadListMapper> threadListMapperProvider;

        private final AppComponentImpl appComponentImpl;
        /**
         * Set in the constructor and read only by the per-call provide methods; initialize
         * receives the same module as its parameter.
         */
        private final TagFragmentModule tagFragmentModule;
    }

}
