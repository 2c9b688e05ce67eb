/*
 * Wires app-wide tracker objects and the builders for discussion-related scopes to one shared
 * parent, AppComponentImpl. TrackerComponentImpl combines a TrackerModule with the parent's
 * event-tracker provider to make one memoizing provider per tracker. It hands those providers out
 * in two ways: a map keyed by tracker class for the CategoryTracker kinds, and four typed
 * accessors for the rest. The nested builders each hold one required module and reject null when
 * it is set; their build methods refuse to run until it has been set, then create a component
 * bound to the same parent. initialize has to fill the provider fields before trackers() or any
 * accessor is used, since until then every field is null.
 */
package com.midelin.app;

import com.midelin.app.deeplink.helper.DeeplinkTracker;
import com.midelin.app.tracking.AppDiscussionTracker;
import com.midelin.app.tracking.AppNotificationTracker;
import com.midelin.app.tracking.AppSettingsTracker;
import com.midelin.app.tracking.BookmarksTracker;
import com.midelin.app.tracking.BootTracker;
import com.midelin.app.tracking.BottomNavigationTracker;
import com.midelin.app.tracking.CardTrackerFeed;
import com.midelin.app.tracking.CardTrackerTopic;
import com.midelin.app.tracking.CategoryTracker;
import com.midelin.app.tracking.ContentInterruptTracker;
import com.midelin.app.tracking.CuratedWebViewTracker;
import com.midelin.app.tracking.FeedTracker;
import com.midelin.app.tracking.ForceUpdateTracker;
import com.midelin.app.tracking.GlobalSearchTracker;
import com.midelin.app.tracking.HomeTracker;
import com.midelin.app.tracking.HomeUapTracker;
import com.midelin.app.tracking.InterestDetailsTracker;
import com.midelin.app.tracking.InterestDiscoveryTracker;
import com.midelin.app.tracking.InterestShortcutTracker;
import com.midelin.app.tracking.LightboxTracker;
import com.midelin.app.tracking.OnboardingTracker;
import com.midelin.app.tracking.OriginalWebViewTracker;
import com.midelin.app.tracking.ProfileEditTracker;
import com.midelin.app.tracking.ProfileTracker;
import com.midelin.app.tracking.PushNotificationTracker;
import com.midelin.app.tracking.RateDialogTracker;
import com.midelin.app.tracking.RegistrationTracker;
import com.midelin.app.tracking.TopicFeedTracker;
import com.midelin.app.tracking.TrendingInterestInterruptTracker;
import com.midelin.app.tracking.WikiTracker;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.app.tracking.di.TrackerModule;
import com.midelin.app.tracking.di.TrackerModule_ProvideAppDiscussionTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideAppNotificationTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideAppSettingsTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideBookmarksTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideBootTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideBottomNavigationTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideCardTrackerFeedFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideCardTrackerTopicFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideContentInterruptTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideDeeplinkTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideExternalWebViewTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideFeedTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideForceUpdateTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideGlobalSearchTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideHomeTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideHomeUapTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideInterestDetailsTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideInterestShortuctTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideLightboxTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideOnboardingTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideOriginalWebViewTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideProfileEditTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideProfileTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvidePushNotificationTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideRateDialogTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideRegistrationTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideSearchTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideTopicFeedTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideTopicsSelectionTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideTrendingTopicInterruptTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideVideoTrackerFactory;
import com.midelin.app.tracking.di.TrackerModule_ProvideWikiTrackerFactory;
import com.midelin.app.video.VideoTracker;
import com.midelin.searchtracker.SearchTracker;
import com.google.common.collect.ImmutableMap;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent;
import com.cydanix.discussions.post.tags.di.TagFragmentComponent;
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent;
import com.cydanix.discussions.session.DiscussionSessionComponent;
import com.cydanix.discussions.session.DiscussionSessionModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds only private nested implementations. Each keeps a reference to the same AppComponentImpl,
 * so components made from them reuse the parent's bindings instead of making their own.
 */
public final class DaggerAppComponent {

  /**
   * Supplies tracker providers to callers of the TrackerComponent interface. Every provider field
   * is written once in initialize and is only read after that. Because of this, the same
   * TrackerComponentImpl always returns the same provider objects and, through them, the same
   * tracker instances.
   */
  private static final class TrackerComponentImpl implements TrackerComponent {
    /**
     * Typed as Provider<CategoryTracker> so it can go straight into the map built by trackers().
     * The 28 fields declared from here down to provideBookmarksTrackerProvider all follow this
     * pattern.
     */
    private Provider<CategoryTracker> provideOnboardingTrackerProvider;

    private Provider<CategoryTracker> provideRegistrationTrackerProvider;

    private Provider<CategoryTracker> provideExternalWebViewTrackerProvider;

    private Provider<CategoryTracker> provideOriginalWebViewTrackerProvider;

    private Provider<CategoryTracker> provideTopicsSelectionTrackerProvider;

    private Provider<CategoryTracker> provideInterestShortuctTrackerProvider;

    private Provider<CategoryTracker> providePushNotificationTrackerProvider;

    private Provider<CategoryTracker> provideHomeTrackerProvider;

    private Provider<CategoryTracker> provideRateDialogTrackerProvider;

    private Provider<CategoryTracker> provideVideoTrackerProvider;

    private Provider<CategoryTracker> provideCardTrackerFeedProvider;

    private Provider<CategoryTracker> provideCardTrackerTopicProvider;

    private Provider<CategoryTracker> provideBootTrackerProvider;

    private Provider<CategoryTracker> provideHomeUapTrackerProvider;

    private Provider<CategoryTracker> provideLightboxTrackerProvider;

    private Provider<CategoryTracker> provideInterestDetailsTrackerProvider;

    private Provider<CategoryTracker> provideWikiTrackerProvider;

    private Provider<CategoryTracker> provideSearchTrackerProvider;

    private Provider<CategoryTracker> provideGlobalSearchTrackerProvider;

    private Provider<CategoryTracker> provideProfileTrackerProvider;

    private Provider<CategoryTracker> provideProfileEditTrackerProvider;

    private Provider<CategoryTracker> provideAppDiscussionTrackerProvider;

    private Provider<CategoryTracker> provideAppSettingsTrackerProvider;

    private Provider<CategoryTracker> provideDeeplinkTrackerProvider;

    private Provider<CategoryTracker> provideAppNotificationTrackerProvider;

    private Provider<CategoryTracker> provideTopicFeedTrackerProvider;

    private Provider<CategoryTracker> provideForceUpdateTrackerProvider;

    private Provider<CategoryTracker> provideBookmarksTrackerProvider;

    /**
     * The four fields from here on keep their concrete tracker types. They are never put into the
     * trackers() map, and the typed accessor methods below are the only way to reach them.
     */
    private Provider<TrendingInterestInterruptTracker> provideTrendingTopicInterruptTrackerProvider;

    private Provider<ContentInterruptTracker> provideContentInterruptTrackerProvider;

    private Provider<BottomNavigationTracker> provideBottomNavigationTrackerProvider;

    private Provider<FeedTracker> provideFeedTrackerProvider;

    /**
     * This is the parent component. Its provideEventTrackerProvider is the one dependency passed
     * to every tracker factory in initialize.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Must run before trackers() or any accessor, because those read the fields it assigns. Each
     * factory gets the module plus the parent's event-tracker provider, and the result is wrapped
     * by DoubleCheck.provider. The wrapper calls the factory only on the first get() and returns
     * that same object on every later get(), even across threads. The assignments do not depend on
     * each other, so their order can change.
     */
    private void initialize(final TrackerModule trackerModule) {
      // Reads appComponentImpl.provideEventTrackerProvider at this moment and keeps that
      // reference. The parent must therefore have set that field already, and if the parent
      // reassigns it later, the providers built here will not see the change.
      this.provideOnboardingTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideOnboardingTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideRegistrationTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideRegistrationTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideExternalWebViewTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideExternalWebViewTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideOriginalWebViewTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideOriginalWebViewTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideTopicsSelectionTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideTopicsSelectionTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideInterestShortuctTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideInterestShortuctTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.providePushNotificationTrackerProvider = DoubleCheck.provider(TrackerModule_ProvidePushNotificationTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideHomeTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideHomeTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideRateDialogTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideRateDialogTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideVideoTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideVideoTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideCardTrackerFeedProvider = DoubleCheck.provider(TrackerModule_ProvideCardTrackerFeedFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideCardTrackerTopicProvider = DoubleCheck.provider(TrackerModule_ProvideCardTrackerTopicFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideBootTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideBootTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideHomeUapTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideHomeUapTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideLightboxTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideLightboxTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideInterestDetailsTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideInterestDetailsTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideWikiTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideWikiTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideSearchTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideSearchTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideGlobalSearchTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideGlobalSearchTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideProfileTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideProfileTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideProfileEditTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideProfileEditTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideAppDiscussionTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideAppDiscussionTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideAppSettingsTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideAppSettingsTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideDeeplinkTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideDeeplinkTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideAppNotificationTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideAppNotificationTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideTopicFeedTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideTopicFeedTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideForceUpdateTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideForceUpdateTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideBookmarksTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideBookmarksTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      // These four use the same factory and event-tracker pattern as the CategoryTracker providers
      // above. The difference is that their result types are specific classes, so they are exposed
      // only through their own accessors.
      this.provideTrendingTopicInterruptTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideTrendingTopicInterruptTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideContentInterruptTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideContentInterruptTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideBottomNavigationTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideBottomNavigationTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
      this.provideFeedTrackerProvider = DoubleCheck.provider(TrackerModule_ProvideFeedTrackerFactory.create(trackerModule, appComponentImpl.provideEventTrackerProvider));
    }

    /**
     * Builds a new ImmutableMap with 28 entries on every call. The values are the memoized
     * provider fields, though, so the tracker objects stay the same across calls. For example,
     * calling trackers().get(HomeTracker.class).get() twice returns the same HomeTracker. If this
     * runs before initialize, a provider is still null and ImmutableMap.Builder.put throws
     * NullPointerException.
     */
    @Override
    public Map<Class<? extends CategoryTracker>, Provider<CategoryTracker>> trackers() {
      // Keys are the concrete tracker classes, and some differ from the provider names:
      // CuratedWebViewTracker uses the ExternalWebView provider, and InterestDiscoveryTracker uses
      // the TopicsSelection provider. The VideoTracker, SearchTracker and DeeplinkTracker keys are
      // the com.midelin.app.tracking classes, not the imported types of the same simple name.
      // ImmutableMap.Builder.build() throws IllegalArgumentException if a class is put twice, so
      // every key must stay distinct. A lookup for a class missing from this map returns null.
      return ImmutableMap.<Class<? extends CategoryTracker>, Provider<CategoryTracker>>builder().put(OnboardingTracker.class, provideOnboardingTrackerProvider).put(RegistrationTracker.class, provideRegistrationTrackerProvider).put(CuratedWebViewTracker.class, provideExternalWebViewTrackerProvider).put(OriginalWebViewTracker.class, provideOriginalWebViewTrackerProvider).put(InterestDiscoveryTracker.class, provideTopicsSelectionTrackerProvider).put(InterestShortcutTracker.class, provideInterestShortuctTrackerProvider).put(PushNotificationTracker.class, providePushNotificationTrackerProvider).put(HomeTracker.class, provideHomeTrackerProvider).put(RateDialogTracker.class, provideRateDialogTrackerProvider).put(com.midelin.app.tracking.VideoTracker.class, provideVideoTrackerProvider).put(CardTrackerFeed.class, provideCardTrackerFeedProvider).put(CardTrackerTopic.class, provideCardTrackerTopicProvider).put(BootTracker.class, provideBootTrackerProvider).put(HomeUapTracker.class, provideHomeUapTrackerProvider).put(LightboxTracker.class, provideLightboxTrackerProvider).put(InterestDetailsTracker.class, provideInterestDetailsTrackerProvider).put(WikiTracker.class, provideWikiTrackerProvider).put(com.midelin.app.tracking.SearchTracker.class, provideSearchTrackerProvider).put(GlobalSearchTracker.class, provideGlobalSearchTrackerProvider).put(ProfileTracker.class, provideProfileTrackerProvider).put(ProfileEditTracker.class, provideProfileEditTrackerProvider).put(AppDiscussionTracker.class, provideAppDiscussionTrackerProvider).put(AppSettingsTracker.class, provideAppSettingsTrackerProvider).put(com.midelin.app.tracking.DeeplinkTracker.class, provideDeeplinkTrackerProvider).put(AppNotificationTracker.class, provideAppNotificationTrackerProvider).put(TopicFeedTracker.class, provideTopicFeedTrackerProvider).put(ForceUpdateTracker.class, provideForceUpdateTrackerProvider).put(BookmarksTracker.class, provideBookmarksTrackerProvider).build();
    }

    /**
     * Returns the provider itself rather than a tracker, so the tracker is created only when the
     * caller first calls get(). Each later get() returns that same instance.
     */
    @Override
    public Provider<TrendingInterestInterruptTracker> trendingInterestInterruptTracker() {
      return provideTrendingTopicInterruptTrackerProvider;
    }

    /**
     * Returns the same memoized provider field on every call, so every caller shares one
     * ContentInterruptTracker instance per TrackerComponentImpl.
     */
    @Override
    public Provider<ContentInterruptTracker> contentInterruptTracker() {
      return provideContentInterruptTrackerProvider;
    }

    /**
     * Like the other typed accessors, this returns null if called before initialize has assigned
     * the field.
     */
    @Override
    public Provider<BottomNavigationTracker> bottomNavigationTracker() {
      return provideBottomNavigationTrackerProvider;
    }

    /**
     * Unlike the other three accessors, its name ends in Provider. It still follows the same rule,
     * returning the shared memoizing provider rather than a new FeedTracker.
     */
    @Override
    public Provider<FeedTracker> feedTrackerProvider() {
      return provideFeedTrackerProvider;
    }
  }

  /**
   * A fluent builder for a DiscussionSessionComponent. The required call order is
   * sessionModule(module) followed by build(). Calling build() first fails.
   */
  private static final class DiscussionSessionComponentBuilder implements DiscussionSessionComponent.Builder {
    /**
     * Stays null until sessionModule is called. build() checks this field before making any
     * component.
     */
    private DiscussionSessionModule discussionSessionModule;

    /**
     * Passed unchanged to every component this builder builds, so all of them share one parent.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The constructor is private, so only code inside DaggerAppComponent can create this builder
     * and attach it to a parent.
     */
    private DiscussionSessionComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DiscussionSessionComponentBuilder sessionModule(DiscussionSessionModule module) {
      // Preconditions.checkNotNull throws NullPointerException on a null module, so once the field
      // has been set it can never go back to null. Calling sessionModule again replaces the
      // earlier module, and only the last one reaches build().
      this.discussionSessionModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A single builder can call build more than once. Each call makes a separate
     * DiscussionSessionComponentImpl, but all of them share the same module object and the same
     * parent.
     */
    @Override
    public DiscussionSessionComponent build() {
      // Throws IllegalStateException naming DiscussionSessionModule if sessionModule was never
      // called. The component is therefore never built without its module.
      Preconditions.checkBuilderRequirement(discussionSessionModule, DiscussionSessionModule.class);
      return new DiscussionSessionComponentImpl(appComponentImpl, discussionSessionModule);
    }
  }

  /**
   * Follows the same two-step contract as the discussion session builder: first module(...), then
   * build(). The result is a PostEditorFragmentComponent that shares the parent component.
   */
  private static final class PostEditorFragmentComponentBuilder implements PostEditorFragmentComponent.Builder {
    private PostEditorFragmentComponent.PostEditorFragmentModule postEditorFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private PostEditorFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Returns this so the two calls can be chained. A null argument throws NullPointerException
     * and leaves the previously stored module in place.
     */
    @Override
    public PostEditorFragmentComponentBuilder module(PostEditorFragmentComponent.PostEditorFragmentModule module) {
      this.postEditorFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each call creates a new PostEditorFragmentComponentImpl from the parent and the stored
     * module. Two builds from one builder share that module instance.
     */
    @Override
    public PostEditorFragmentComponent build() {
      // If module(...) was not called first, this throws IllegalStateException naming
      // PostEditorFragmentModule.
      Preconditions.checkBuilderRequirement(postEditorFragmentModule, PostEditorFragmentComponent.PostEditorFragmentModule.class);
      return new PostEditorFragmentComponentImpl(appComponentImpl, postEditorFragmentModule);
    }
  }

  /**
   * Creates TagFragmentComponent instances bound to the shared parent. A TagFragmentModule has to
   * be supplied through module(...) before build().
   */
  private static final class TagFragmentComponentBuilder implements TagFragmentComponent.Builder {
    private TagFragmentComponent.TagFragmentModule tagFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private TagFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Rejects null with NullPointerException and overwrites any module set earlier. The value used
     * by build() is always the one from the most recent successful call.
     */
    @Override
    public TagFragmentComponentBuilder module(TagFragmentComponent.TagFragmentModule module) {
      this.tagFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Checks the module requirement before constructing anything. If it fails, no
     * TagFragmentComponentImpl is created and the builder's state is left unchanged.
     */
    @Override
    public TagFragmentComponent build() {
      Preconditions.checkBuilderRequirement(tagFragmentModule, TagFragmentComponent.TagFragmentModule.class);
      return new TagFragmentComponentImpl(appComponentImpl, tagFragmentModule);
    }
  }

  /**
   * Creates ArticleTagsDialogFragmentComponent instances. It follows the same rule as the other
   * builders: one required module, set before build().
   */
  private static final class ArticleTagsDialogFragmentComponentBuilder implements ArticleTagsDialogFragmentComponent.Builder {
    private ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule articleTagsDialogFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private ArticleTagsDialogFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Guards the stored module against null, so once a module has been set the requirement check
     * in build() cannot fail.
     */
    @Override
    public ArticleTagsDialogFragmentComponentBuilder module(ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module) {
      this.articleTagsDialogFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Fails with IllegalStateException naming ArticleTagsDialogFragmentModule until module(...)
     * has stored a value. Otherwise it returns a new component that shares the parent.
     */
    @Override
    public ArticleTagsDialogFragmentComponent build() {
      Preconditions.checkBuilderRequirement(articleTagsDialogFragmentModule, ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule.class);
      return new ArticleTagsDialogFragmentComponentImpl(appComponentImpl, articleTagsDialogFragmentModule);
    }
  }

  /**
   * Holds a parent reference and one ArticleTagSearchFragmentModule, following the same pattern as
   * the builders above it.
   */
  private static final class ArticleTagSearchFragmentComponentBuilder implements ArticleTagSearchFragmentComponent.Builder {
    private ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule articleTagSearchFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private ArticleTagSearchFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Returns the builder itself so calls can be chained. Each call replaces the stored module.
     */
    @Override
    public ArticleTagSearchFragmentComponentBuilder module(ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null before the field is
      // assigned, so the field is either unset or holds a non-null module.
      this.articleTagSearchFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
