/*
 * Hands out category trackers built by a dependency injection component. Most accessors look up a
 * Provider by Java class in the component's tracker map and return what it yields, cast to the
 * requested type. feed, trending interrupt, content interrupt and bottom navigation use dedicated
 * providers instead. card picks between two tracker classes by screen type.
 */
package com.midelin.app.tracking

import com.midelin.app.tracking.di.TrackerComponent
import javax.inject.Provider
import kotlin.reflect.KClass

internal open class Tracker(builder: TrackerComponent.Builder) {

    /**
     * The component is built once, when Tracker is constructed, and every accessor reads from it.
     */
    private val trackerComponent = builder.build()

    fun onboarding() = get(OnboardingTracker::class)
    fun registration() = get(RegistrationTracker::class)
    fun curatedWebView() = get(CuratedWebViewTracker::class)
    fun originalWebView() = get(OriginalWebViewTracker::class)
    fun interestDiscovery() = get(InterestDiscoveryTracker::class)
    fun interestShortcut() = get(InterestShortcutTracker::class)
    open fun pushNotifications() = get(PushNotificationTracker::class)
    fun homeTracker() = get(HomeTracker::class)
    fun topicFeedTracker() = get(TopicFeedTracker::class)
    fun rateDialog() = get(RateDialogTracker::class)
    fun video() = get(VideoTracker::class)
    /**
     * The when has no else branch, so every ScreenType case needs a branch here; Main is the
     * default and gets CardTrackerFeed.
     */
    open fun card(screenType: CardTracker.ScreenType = CardTracker.ScreenType.Main): CardTracker =
            when (screenType) {
                is CardTracker.ScreenType.Main -> get(CardTrackerFeed::class)
                is CardTracker.ScreenType.Topic -> get(CardTrackerTopic::class)
            }
    fun boot() = get(BootTracker::class)
    fun homeUap() = get(HomeUapTracker::class)
    fun lightbox() = get(LightboxTracker::class)
    fun interestDetails() = get(InterestDetailsTracker::class)
    fun wikiTracker() = get(WikiTracker::class)
    fun searchTracker() = get(SearchTracker::class)
    fun globalSearchTracker() = get(GlobalSearchTracker::class)
    fun profileTracker() = get(ProfileTracker::class)
    fun profileEditTracker() = get(ProfileEditTracker::class)
    fun appDiscussion() = get(AppDiscussionTracker::class)
    fun appSettings() = get(AppSettingsTracker::class)
    fun appDeeplink() = get(DeeplinkTracker::class)
    fun appNotification() = get(AppNotificationTracker::class)
    fun forceUpdate() = get(ForceUpdateTracker::class)
    fun bookmarkTracker() = get(BookmarksTracker::class)
    fun feed(): FeedTracker = trackerComponent.feedTrackerProvider().get()

    fun trendingInterestInterruptTracker(): TrendingInterestInterruptTracker =
            trackerComponent.trendingInterestInterruptTracker().get()

    fun contentInterrupt(): ContentInterruptTracker = trackerComponent.contentInterruptTracker().get()

    fun bottomNavigationTracker(): BottomNavigationTracker = trackerComponent.bottomNavigationTracker().get()

    /**
     * Each call invokes the Provider again, so whether the same instance comes back depends on how
     * the provider is scoped. A class missing from the map ends in IllegalStateException, and
     * Class.cast throws ClassCastException if the provider yields some other type.
     */
    private operator fun <T : CategoryTracker> get(kClass: KClass<T>): T {
        @Suppress("UNCHECKED_CAST")
        val tracker = trackerComponent.trackers()[kClass.java] as Provider<CategoryTracker>?
        return tracker?.get()?.let {
            kClass.java.cast(it)
        } ?: throw IllegalStateException("Tracker not declared")
    }
}
