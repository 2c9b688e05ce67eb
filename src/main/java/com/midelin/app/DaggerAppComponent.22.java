/*
 * Supplies the discussion screens' dependencies through Dagger. Each nested class implements one
 * screen-level component interface, keeps the app-level component it was given, and builds its
 * objects in one of two ways: as Provider chains set up once in initialize, or through module
 * factory methods called on demand. Data flows from app-level providers, through factories that
 * capture those Provider references, into the fragment or activity passed to injectMembers.
 * Providers wrapped in DoubleCheck memoize one instance per component, so every consumer inside
 * that component gets the same object. Unwrapped factories build a new object on each get().
 */
package com.midelin.app;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.midelin.app.di.DiscussionModule_ProvideOnPostEditClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnPostItemClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnReplyButtonClickedListenerFactory;
import com.midelin.app.di.DiscussionModule_ProvideOnUserProfileClickedListenerFactory;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.data.mapper.LegacySectionsParser;
import com.cydanix.discussions.data.mapper.LegacySectionsParser_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParserHelper;
import com.cydanix.discussions.data.mapper.SectionsParserHelper_Factory;
import com.cydanix.discussions.data.mapper.SectionsParser_Factory;
import com.cydanix.discussions.data.mapper.ThreadListMapper;
import com.cydanix.discussions.data.mapper.ThreadListMapper_Factory;
import com.cydanix.discussions.domain.ReplyResultHandler;
import app.moderation.PrivacySettingsProvider;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.image.ImageOptimizer_Factory;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragment;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvideSelectionPresenterFactory;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvidesAdapterFactory;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragment_MembersInjector;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionPresenter;
import com.cydanix.discussions.post.reply.ReplyActivityComponent;
import com.cydanix.discussions.post.reply.ReplyActivityComponent_ReplyActivityModule_ProvideResultHandlerFactory;
import com.cydanix.discussions.post.reply.ReplyActivityComponent_ReplyActivityModule_ProvidesImageResizerFactory;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.tags.TagActivity;
import com.cydanix.discussions.post.tags.TagActivity_MembersInjector;
import com.cydanix.discussions.post.tags.di.TagActivityComponent;
import com.cydanix.discussions.post.tags.di.TagActivityComponent_TagActivityModule_ProvideDiscussionThemeDecoratorFactory;
import com.cydanix.discussions.post.tags.di.TagActivityComponent_TagActivityModule_ProvideDiscussionThemeFactory;
import com.cydanix.discussions.post.threadlist.ThreadListFragment;
import com.cydanix.discussions.post.threadlist.ThreadListFragment_MembersInjector;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvideDiscussionThemeDecoratorFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvideInterrupterLoader$discussions_library_releaseFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSectionManagersProviderFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSharedPoolFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvideThreadListNetworkLoaderFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesDiscussionFeaturedInterruptFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesPresenterFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesInterruptFactory;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadListLoaderFactory;
import com.cydanix.discussions.post.threadlist.domain.ThreadListLoader;
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragment;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesAdapterFactory;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesCategoryItemFilterManagerFactory;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragment_MembersInjector;
import com.cydanix.discussions.post.threadlist.interrupt.featured.DiscussionFeaturedMapper;
import com.cydanix.discussions.post.threadlist.interrupt.featured.DiscussionFeaturedMapper_Factory;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTOConverter;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTOConverter_Factory;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

/**
 * Static nested classes hold the screen components, so each receives the app-level component
 * explicitly instead of through an enclosing instance.
 */
public final class DaggerAppComponent {

    /**
     * Builds the thread list screen's object graph. It parses section content, loads threads from
     * the network, mixes in featured and recently-changed interrupts, and hands a shared presenter
     * to both the fragment and its section managers.
     */
    private static final class ThreadListFragmentComponentImpl implements ThreadListFragmentComponent {

        private Provider<DiscussionFeaturedDTOConverter> discussionFeaturedDTOConverterProvider;

        private Provider<DiscussionFeaturedMapper> discussionFeaturedMapperProvider;

        private Provider<ImageOptimizer> imageOptimizerProvider;

        private Provider<LegacySectionsParser> legacySectionsParserProvider;

        private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;

        private Provider<InterrupterLoader> provideInterrupterLoader$discussions_library_releaseProvider;

        private Provider<SectionManagerProvider> provideSectionManagersProvider;

        private Provider<RecyclerView.RecycledViewPool> provideSharedPoolProvider;

        private Provider<ThreadListNetworkLoader> provideThreadListNetworkLoaderProvider;

        /**
         * One of two Interrupt providers. It is distinguished from the recently-changed one only
         * by its field and factory, because both share the Interrupt type.
         */
        private Provider<Interrupt> providesDiscussionFeaturedInterruptProvider;

        /**
         * Wrapped in DoubleCheck in initialize, so the presenter injected into the fragment and
         * the one given to the section managers are the same object.
         */
        private Provider<ThreadListPresenter> providesPresenterProvider;

        private Provider<Interrupt> providesRecentlyChangedArticlesInterruptProvider;

        private Provider<ThreadListLoader> providesThreadListLoaderProvider;

        private Provider<SectionsParserHelper> sectionsParserHelperProvider;

        private Provider<SectionsParser> sectionsParserProvider;

        /**
         * Combines the two Interrupt providers. Each get() yields a set built from their current
         * values.
         */
        private Provider<Set<Interrupt>> setOfInterruptProvider;

        private Provider<ThreadListMapper> threadListMapperProvider;

        /**
         * Source of every application-wide provider this component reads; initialize dereferences
         * it, so it must be set before initialize runs.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Order matters here. Each factory captures the Provider references it receives at create
         * time, so a field used as an argument must already be assigned. Assigning it later would
         * leave the earlier factory holding null. Several fields are assigned inline inside
         * argument lists, and that assignment still happens before the enclosing factory is
         * created.
         */
        private void initialize(final ThreadListFragmentComponent.ThreadListFragmentModule threadListFragmentModuleParam) {
            // Memoized so the fragment's theme decorator and the section managers share one
            // instance.
            provideDiscussionThemeDecoratorProvider = DoubleCheck.provider(ThreadListFragmentComponent_ThreadListFragmentModule_ProvideDiscussionThemeDecoratorFactory.create(threadListFragmentModuleParam));
            // The image optimizer provider is assigned inline here because the helper needs it
            // now, and the section managers reuse the same field later. It is not memoized, so
            // each get() builds a new optimizer.
            sectionsParserHelperProvider = SectionsParserHelper_Factory.create(imageOptimizerProvider = ImageOptimizer_Factory.create(appComponentImpl.provideCommonsContextProvider));
            // The legacy parser and the newer parser share the same helper provider and type
            // resolver, so both parse sections with the same image handling.
            legacySectionsParserProvider = LegacySectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider,
                    sectionsParserHelperProvider, appComponentImpl.provideSpannedParserProvider);
            // The assignment stores the provider in its field, and the cast keeps the concrete
            // factory type for the mapper argument. The field and the local refer to one object.
            SectionsParser_Factory factory = (SectionsParser_Factory) (sectionsParserProvider = SectionsParser_Factory.create(appComponentImpl.provideOpenGraphTypeResolverProvider,
                    appComponentImpl.provideIndentSpanSettingsProvider, sectionsParserHelperProvider));
            // The mapper receives both parsers plus the JSON model parser, so it can turn a thread
            // list response into models.
            threadListMapperProvider = ThreadListMapper_Factory.create(legacySectionsParserProvider, factory,
                    appComponentImpl.jsonModelParserProvider);
            // The network loader combines the request provider, the stored sort type, network
            // state, the mapper and the tracker. It is unscoped, so the loader factory receives a
            // provider rather than a fixed instance.
            provideThreadListNetworkLoaderProvider = ThreadListFragmentComponent_ThreadListFragmentModule_ProvideThreadListNetworkLoaderFactory.create(threadListFragmentModuleParam,
                    appComponentImpl.provideDiscussionRequestProvider, appComponentImpl.threadsSortTypeStorageProvider,
                    appComponentImpl.provideNetworkStateProvider, threadListMapperProvider,
                    appComponentImpl.provideDiscussionTrackerProvider);
            // The DTO converter provider is created inline from the app-level adapter and reused
            // only by the featured mapper. The time provider comes from its own factory with no
            // dependencies.
            discussionFeaturedMapperProvider = DiscussionFeaturedMapper_Factory.create(discussionFeaturedDTOConverterProvider = DiscussionFeaturedDTOConverter_Factory.create(appComponentImpl.provideDiscussionFeaturedDTOAdapterProvider),
                    appComponentImpl.provideSchedulerProvider,
                    com.cydanix.discussions.utils.TimeProvider_Factory.create());
            providesDiscussionFeaturedInterruptProvider = ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesDiscussionFeaturedInterruptFactory.create(threadListFragmentModuleParam,
                    appComponentImpl.providesFeaturedProvider, discussionFeaturedMapperProvider);
            providesRecentlyChangedArticlesInterruptProvider = ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesInterruptFactory.create(threadListFragmentModuleParam,
                    appComponentImpl.provideRecentlyChangedArticlesProvider);
            // The builder is sized for 2 individual providers and 0 collection providers, matching
            // the two addProvider calls. Adding an interrupt means raising the first count and
            // adding another addProvider. The interrupter loader is memoized, so the set is pulled
            // only when the loader is first built.
            provideInterrupterLoader$discussions_library_releaseProvider = DoubleCheck.provider(ThreadListFragmentComponent_ThreadListFragmentModule_ProvideInterrupterLoader$discussions_library_releaseFactory.create(threadListFragmentModuleParam,
                    setOfInterruptProvider = SetFactory.builder(2, 0)
                    .addProvider(providesDiscussionFeaturedInterruptProvider)
                    .addProvider(providesRecentlyChangedArticlesInterruptProvider).build()));
            // The thread list loader provider is assigned inline as the presenter's argument. It
            // gathers the category manager, schedulers, network loader, moderation settings, the
            // memoized interrupter loader and the section parser. Its own field is set before the
            // presenter factory captures it.
            providesPresenterProvider = DoubleCheck.provider(ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesPresenterFactory.create(threadListFragmentModuleParam,
                    providesThreadListLoaderProvider = ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadListLoaderFactory.create(threadListFragmentModuleParam,
                    appComponentImpl.provideCategoryManagerProvider, appComponentImpl.provideSchedulerProvider,
                    provideThreadListNetworkLoaderProvider, appComponentImpl.providesModerationSettingsProvider,
                    provideInterrupterLoader$discussions_library_releaseProvider, sectionsParserProvider)));
            // Created after the presenter and theme decorator providers because it captures both.
            // Since both are memoized, the section managers and the fragment end up sharing the
            // same presenter and decorator. It also takes the app-level image loader and the click
            // listeners.
            provideSectionManagersProvider = DoubleCheck.provider(ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSectionManagersProviderFactory.create(threadListFragmentModuleParam,
                    appComponentImpl.provideDiscussionImageLoaderProvider, imageOptimizerProvider,
                    provideDiscussionThemeDecoratorProvider,
                    appComponentImpl.provideOnPostContentClickedListenerProvider, providesPresenterProvider,
                    appComponentImpl.provideOnPostItemClickedListenerProvider,
                    appComponentImpl.provideOnUserProfileClickedListenerProvider));
            // Memoized so one recycled view pool serves every get() within this component.
            provideSharedPoolProvider = DoubleCheck.provider(ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSharedPoolFactory.create(threadListFragmentModuleParam));
        }

        /**
         * Entry point used by the fragment; it delegates to the injector method below.
         */
        @Override
        public void injectMembers(ThreadListFragment fragment) {
            injectThreadListFragment(fragment);
        }

        /**
         * Sets each injected member in turn. Fields served by memoized providers (presenter, theme
         * decorator) receive the instances shared with the section managers, while the others
         * receive whatever the app component returns for each call.
         */
        private ThreadListFragment injectThreadListFragment(ThreadListFragment instance) {
            // The adapter comes from a method of this component rather than a stored provider, so
            // it is obtained fresh on each injection.
            ThreadListFragment_MembersInjector.injectThreadListAdapter(instance, adapter());
            // The app-level provider returns an untyped value, so it is cast to the member's
            // declared type before injection.
            ThreadListFragment_MembersInjector.injectThreadsSortTypeStorage(instance,
                    (PrivacySettingsProvider) appComponentImpl.threadsSortTypeStorageProvider.get());
            ThreadListFragment_MembersInjector.injectVoteHandler(instance, appComponentImpl.voteHandler());
            // get() on the DoubleCheck provider returns the single presenter shared with the
            // section managers. The first call creates it, along with its loader chain.
            ThreadListFragment_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            // The four listeners are read straight from the app-level discussion module on each
            // injection, not through stored providers.
            ThreadListFragment_MembersInjector.injectOnPostItemClickedListener(instance,
                    DiscussionModule_ProvideOnPostItemClickedListenerFactory.provideOnPostItemClickedListener(appComponentImpl.discussionModule));
            ThreadListFragment_MembersInjector.injectOnReplyButtonClickedListener(instance,
                    DiscussionModule_ProvideOnReplyButtonClickedListenerFactory.provideOnReplyButtonClickedListener(appComponentImpl.discussionModule));
            ThreadListFragment_MembersInjector.injectOnUserProfileClickedListener(instance,
                    DiscussionModule_ProvideOnUserProfileClickedListenerFactory.provideOnUserProfileClickedListener(appComponentImpl.discussionModule));
            ThreadListFragment_MembersInjector.injectOnPostEditClickedListener(instance,
                    DiscussionModule_ProvideOnPostEditClickedListenerFactory.provideOnPostEditClickedListener(appComponentImpl.discussionModule));
            // The session manager, scheduler provider and other app-wide members come from the
            // parent component, so every screen uses the same app-level sources.
            ThreadListFragment_MembersInjector.injectSessionManager(instance,
                    (DiscussionSessionManager) appComponentImpl.discussionSessionManagerProvider.get());
            ThreadListFragment_MembersInjector.injectUserStateAdapter(instance, appComponentImpl.userStateAdapter());
            ThreadListFragment_MembersInjector.injectFollowLoginIntentHelper(instance, followLoginIntentHelper());
            ThreadListFragment_MembersInjector.injectFontProvider(instance, appComponentImpl.fontProvider());
            ThreadListFragment_MembersInjector.injectSchedulerProvider(instance,
                    (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get());
            // Same decorator instance that was passed to the section managers in initialize.
            ThreadListFragment_MembersInjector.injectThemeDecorator(instance,
                    provideDiscussionThemeDecoratorProvider.get());
            ThreadListFragment_MembersInjector.injectFeaturedArticlesClickHandler(instance,
                    appComponentImpl.featuredArticlesClickHandler());
            return instance;
        }
    }

    /**
     * Builds the filter dialog. It has one category filter view holder manager, which feeds an
     * adapter, and both share a memoized theme decorator.
     */
    private static final class FilterDialogFragmentComponentImpl implements FilterDialogFragmentComponent {

        private Provider<DiscussionThemeDecorator> provideDiscussionThemeDecoratorProvider;

        private Provider<Adapter> providesAdapterProvider;

        private Provider<ViewHolderManager> providesCategoryItemFilterManagerProvider;

        private Provider<Set<ViewHolderManager>> setOfViewHolderManagerProvider;

        private final FilterDialogFragmentComponentImpl filterDialogFragmentComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private FilterDialogFragmentComponentImpl(AppComponentImpl appComponentImpl,
                FilterDialogFragmentComponent.FilterDialogFragmentModule filterDialogFragmentModuleParam) {
            this.appComponentImpl = appComponentImpl;
            initialize(filterDialogFragmentModuleParam);
        }

        private void initialize(final FilterDialogFragmentComponent.FilterDialogFragmentModule filterDialogFragmentModuleParam) {
            // The theme decorator provider is assigned inline as the manager's argument, so it
            // exists before the manager factory captures it. The field is read again during
            // injection.
            providesCategoryItemFilterManagerProvider = DoubleCheck.provider(FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesCategoryItemFilterManagerFactory.create(filterDialogFragmentModuleParam,
                    provideDiscussionThemeDecoratorProvider = DoubleCheck.provider(FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory.create(filterDialogFragmentModuleParam))));
            // The set builder is sized for 1 individual provider and 0 collections, matching its
            // single addProvider. The adapter is memoized, so the set is built only when the
            // adapter is first requested.
            providesAdapterProvider = DoubleCheck.provider(FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesAdapterFactory.create(filterDialogFragmentModuleParam,
                    setOfViewHolderManagerProvider = SetFactory.builder(1, 0)
                    .addProvider(providesCategoryItemFilterManagerProvider).build()));
        }

        @Override
        public void injectMembers(FilterDialogFragment fragment) {
            injectFilterDialogFragment(fragment);
        }

        /**
         * Injects the app-level category manager, then the memoized decorator and adapter. The
         * adapter and decorator are created on first injection and reused if this component
         * injects again.
         */
        private FilterDialogFragment injectFilterDialogFragment(FilterDialogFragment instance) {
            FilterDialogFragment_MembersInjector.injectCategoryManager(instance,
                    (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get());
            FilterDialogFragment_MembersInjector.injectThemeDecorator(instance,
                    provideDiscussionThemeDecoratorProvider.get());
            FilterDialogFragment_MembersInjector.injectAdapter(instance, providesAdapterProvider.get());
            return instance;
        }
    }

    /**
     * Builds the category selection screen, where the adapter and the fragment share one memoized
     * selection presenter.
     */
    private static final class CategorySelectionFragmentComponentImpl implements CategorySelectionFragmentComponent {

        private Provider<CategorySelectionPresenter> provideSelectionPresenterProvider;

        private final CategorySelectionFragmentComponentImpl categorySelectionFragmentComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final CategorySelectionFragmentComponent.CategorySelectionFragmentModule categorySelectionFragmentModule;

        private CategorySelectionFragmentComponentImpl(AppComponentImpl appComponentImpl,
                CategorySelectionFragmentComponent.CategorySelectionFragmentModule categorySelectionFragmentModuleParam) {
            this.appComponentImpl = appComponentImpl;
            categorySelectionFragmentModule = categorySelectionFragmentModuleParam;
            initialize(categorySelectionFragmentModuleParam);
        }

        /**
         * Not memoized: every call asks the module for a new adapter, but the adapter is always
         * built around the same presenter instance.
         */
        private Adapter adapter() {
            return CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvidesAdapterFactory.providesAdapter(categorySelectionFragmentModule,
                    provideSelectionPresenterProvider.get());
        }

        /**
         * Only the presenter needs a stored provider. The adapter is built on demand in adapter().
         */
        private void initialize(final CategorySelectionFragmentComponent.CategorySelectionFragmentModule categorySelectionFragmentModuleParam) {
            provideSelectionPresenterProvider = DoubleCheck.provider(CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvideSelectionPresenterFactory.create(categorySelectionFragmentModuleParam));
        }

        @Override
        public void injectMembers(CategorySelectionFragment fragment) {
            injectCategorySelectionFragment(fragment);
        }

        /**
         * Injects the adapter before the presenter. Because the presenter provider is memoized,
         * the adapter created first and the presenter member refer to the same object.
         */
        private CategorySelectionFragment injectCategorySelectionFragment(CategorySelectionFragment instance) {
            CategorySelectionFragment_MembersInjector.injectAdapter(instance, adapter());
            CategorySelectionFragment_MembersInjector.injectPresenter(instance, provideSelectionPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Builds the tag screen's theme and theme decorator from the app-level theme provider.
     */
    private static final class TagActivityComponentImpl implements TagActivityComponent {

        private Provider<DiscussionTheme> provideDiscussionThemeProvider;

        private final TagActivityComponentImpl tagActivityComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final TagActivityComponent.TagActivityModule tagActivityModule;

        private TagActivityComponentImpl(AppComponentImpl appComponentImpl,
                TagActivityComponent.TagActivityModule tagActivityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            tagActivityModule = tagActivityModuleParam;
            initialize(tagActivityModuleParam);
        }

        /**
         * Builds a new decorator on each call from the memoized theme, so the decorator varies per
         * call while the theme it wraps does not.
         */
        private DiscussionThemeDecorator discussionThemeDecorator() {
            return TagActivityComponent_TagActivityModule_ProvideDiscussionThemeDecoratorFactory.provideDiscussionThemeDecorator(tagActivityModule,
                    provideDiscussionThemeProvider.get());
        }

        private void initialize(final TagActivityComponent.TagActivityModule tagActivityModuleParam) {
            // Memoized, so the theme the module derives from the app-level theme is computed once
            // per component.
            provideDiscussionThemeProvider = DoubleCheck.provider(TagActivityComponent_TagActivityModule_ProvideDiscussionThemeFactory.create(tagActivityModuleParam,
                    appComponentImpl.provideDiscussionThemeProvider));
        }

        @Override
        public void injectMembers(TagActivity activity) {
            injectTagActivity(activity);
        }

        /**
         * The decorator and the injected theme member both come from the same memoized theme.
         */
        private TagActivity injectTagActivity(TagActivity instance) {
            TagActivity_MembersInjector.injectThemeDecorator(instance, discussionThemeDecorator());
            TagActivity_MembersInjector.injectTheme(instance, provideDiscussionThemeProvider.get());
            return instance;
        }
    }

    /**
     * Builds reply screen helpers on demand from app-level dependencies; it has no stored
     * providers and no initialize step.
     */
    private static final class ReplyActivityComponentImpl implements ReplyActivityComponent {

        private final ReplyActivityComponentImpl replyActivityComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ReplyActivityComponent.ReplyActivityModule replyActivityModule;

        private ReplyActivityComponentImpl(AppComponentImpl appComponentImpl,
                ReplyActivityComponent.ReplyActivityModule replyActivityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            replyActivityModule = replyActivityModuleParam;
        }

        /**
         * Each call creates a new result handler from the local broadcast manager, the discussion
         * user provider, the scheduler provider and the category manager. The last two come from
         * untyped app-level providers and are cast to their types.
         */
        private ReplyResultHandler replyResultHandler() {
            return ReplyActivityComponent_ReplyActivityModule_ProvideResultHandlerFactory.provideResultHandler(replyActivityModule,
                    appComponentImpl.localBroadcastManager(), appComponentImpl.discussionUserProvider(),
                    (SchedulerProvider) appComponentImpl.provideSchedulerProvider.get(),
                    (CategoryManager) appComponentImpl.provideCategoryManagerProvider.get());
        }

        /**
         * Each call creates a new image resizer from the app-level context, which is cast to
         * Context because the provider is untyped.
         */
        private com.cydanix.discussions.utils.ImageResizer imageResizer() {
            return ReplyActivityComponent_ReplyActivityModule_ProvidesImageResizerFactory.providesImageResizer(replyActivityModule,
                    (Context) appComponentImpl.provideCommonsContextProvider.get());
        }
    }

}
