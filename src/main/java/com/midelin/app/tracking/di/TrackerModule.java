/*
 * Tells Dagger how to build each analytics tracker. Every provider method takes the EventTracker
 * that Dagger supplies and wraps it in a new tracker of one concrete type. Most methods are marked
 * @IntoMap with a @TrackerKey class, so Dagger gathers their results into one map of
 * CategoryTracker values, keyed by the class named in the key. Code that needs one of these
 * trackers looks it up by that class. The four methods without @IntoMap bind their trackers under
 * their own types, and those are injected directly. No method carries a scope annotation, so every
 * request for a binding runs its method again and yields a new object.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.di.qualifier.TrackerKey;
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
import com.midelin.app.tracking.DeeplinkTracker;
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
import com.midelin.app.tracking.SearchTracker;
import com.midelin.app.tracking.TopicFeedTracker;
import com.midelin.app.tracking.TrendingInterestInterruptTracker;
import com.midelin.app.tracking.VideoTracker;
import com.midelin.app.tracking.WikiTracker;
import com.cydanix.tracker.EventTracker;

import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * The module keeps no fields, but its methods are instance methods. Each generated factory
 * therefore holds a TrackerModule reference and calls through it.
 */
@dagger.Module
public class TrackerModule {

    @Provides
    @IntoMap
    @TrackerKey(OnboardingTracker.class)
    CategoryTracker provideOnboardingTracker(EventTracker eventTracker) {
        // The declared return type is CategoryTracker, not OnboardingTracker, and that is what
        // places the object in the shared map. Readers of the map see the value only as a
        // CategoryTracker.
        return new OnboardingTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(RegistrationTracker.class)
    CategoryTracker provideRegistrationTracker(EventTracker eventTracker) {
        return new RegistrationTracker(eventTracker);
    }

    /**
     * The generated factory takes its name from this method, not from the class it builds. The
     * factory for this binding is therefore TrackerModule_ProvideExternalWebViewTrackerFactory,
     * although it returns a CuratedWebViewTracker. Renaming the method renames that factory class.
     */
    @Provides
    @IntoMap
    @TrackerKey(CuratedWebViewTracker.class)
    CategoryTracker provideExternalWebViewTracker(EventTracker eventTracker) {
        return new CuratedWebViewTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(OriginalWebViewTracker.class)
    CategoryTracker provideOriginalWebViewTracker(EventTracker eventTracker) {
        return new OriginalWebViewTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(InterestDiscoveryTracker.class)
    CategoryTracker provideTopicsSelectionTracker(EventTracker eventTracker) {
        return new InterestDiscoveryTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(InterestShortcutTracker.class)
    CategoryTracker provideInterestShortuctTracker(EventTracker eventTracker) {
        return new InterestShortcutTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(PushNotificationTracker.class)
    CategoryTracker providePushNotificationTracker(EventTracker eventTracker) {
        return new PushNotificationTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(HomeTracker.class)
    CategoryTracker provideHomeTracker(EventTracker eventTracker) {
        return new HomeTracker(eventTracker);
    }

    @Provides
    TrendingInterestInterruptTracker provideTrendingTopicInterruptTracker(EventTracker eventTracker) {
        return new TrendingInterestInterruptTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(RateDialogTracker.class)
    CategoryTracker provideRateDialogTracker(EventTracker eventTracker) {
        return new RateDialogTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(VideoTracker.class)
    CategoryTracker provideVideoTracker(EventTracker eventTracker) {
        return new VideoTracker(eventTracker);
    }

    /**
     * CardTrackerFeed and CardTrackerTopic are stored under separate keys. A caller picks one of
     * the two card trackers by class.
     */
    @Provides
    @IntoMap
    @TrackerKey(CardTrackerFeed.class)
    CategoryTracker provideCardTrackerFeed(EventTracker eventTracker) {
        return new CardTrackerFeed(eventTracker);
    }

    /**
     * This entry is kept apart from the feed card entry above, and each key builds its own object.
     */
    @Provides
    @IntoMap
    @TrackerKey(CardTrackerTopic.class)
    CategoryTracker provideCardTrackerTopic(EventTracker eventTracker) {
        return new CardTrackerTopic(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(BootTracker.class)
    CategoryTracker provideBootTracker(EventTracker eventTracker) {
        return new BootTracker(eventTracker);
    }

    /**
     * The key is the HomeUapTracker class itself, so this entry does not clash with the
     * HomeTracker entry even though both concern home.
     */
    @Provides
    @IntoMap
    @TrackerKey(HomeUapTracker.class)
    CategoryTracker provideHomeUapTracker(EventTracker eventTracker) {
        return new HomeUapTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(LightboxTracker.class)
    CategoryTracker provideLightboxTracker(EventTracker eventTracker) {
        return new LightboxTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(InterestDetailsTracker.class)
    CategoryTracker provideInterestDetailsTracker(EventTracker eventTracker) {
        return new InterestDetailsTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(WikiTracker.class)
    CategoryTracker provideWikiTracker(EventTracker eventTracker) {
        return new WikiTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(SearchTracker.class)
    CategoryTracker provideSearchTracker(EventTracker eventTracker) {
        return new SearchTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(GlobalSearchTracker.class)
    CategoryTracker provideGlobalSearchTracker(EventTracker eventTracker) {
        return new GlobalSearchTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(ProfileTracker.class)
    CategoryTracker provideProfileTracker(EventTracker eventTracker) {
        return new ProfileTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(ProfileEditTracker.class)
    CategoryTracker provideProfileEditTracker(EventTracker eventTracker) {
        return new ProfileEditTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(AppDiscussionTracker.class)
    CategoryTracker provideAppDiscussionTracker(EventTracker eventTracker) {
        return new AppDiscussionTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(AppSettingsTracker.class)
    CategoryTracker provideAppSettingsTracker(EventTracker eventTracker) {
        return new AppSettingsTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(DeeplinkTracker.class)
    CategoryTracker provideDeeplinkTracker(EventTracker eventTracker) {
        return new DeeplinkTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(AppNotificationTracker.class)
    CategoryTracker provideAppNotificationTracker(EventTracker eventTracker) {
        return new AppNotificationTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(TopicFeedTracker.class)
    CategoryTracker provideTopicFeedTracker(EventTracker eventTracker) {
        return new TopicFeedTracker(eventTracker);
    }

    /**
     * The ForceUpdateTracker entry is built only when it is requested, like every other entry
     * here.
     */
    @Provides
    @IntoMap
    @TrackerKey(ForceUpdateTracker.class)
    CategoryTracker provideForceUpdateTracker(EventTracker eventTracker) {
        return new ForceUpdateTracker(eventTracker);
    }

    /**
     * FeedTracker is bound directly, but like the map entries it is built from the EventTracker
     * binding. Events from both kinds of tracker reach that one binding.
     */
    @Provides
    FeedTracker provideFeedTracker(EventTracker eventTracker) {
        return new FeedTracker(eventTracker);
    }

    /**
     * ContentInterruptTracker is injected by its own type, so it is not among the map's
     * CategoryTracker values.
     */
    @Provides
    ContentInterruptTracker provideContentInterruptTracker(EventTracker eventTracker) {
        return new ContentInterruptTracker(eventTracker);
    }

    /**
     * This is the last of the four directly bound trackers. Its factory is typed
     * Factory<BottomNavigationTracker>, not Factory<CategoryTracker>.
     */
    @Provides
    BottomNavigationTracker provideBottomNavigationTracker(EventTracker eventTracker) {
        return new BottomNavigationTracker(eventTracker);
    }

    @Provides
    @IntoMap
    @TrackerKey(BookmarksTracker.class)
    CategoryTracker provideBookmarksTracker(EventTracker eventTracker) {
        return new BookmarksTracker(eventTracker);
    }
}
