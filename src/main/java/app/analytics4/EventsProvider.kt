/*
 * Declares one factory method per analytics tracker, so callers obtain trackers here instead of
 * building them from an EventTracker. Only cardEvents takes an argument, choosing a card tracker
 * by screen type.
 */
package app.analytics4

import app.analytics4.CardEvents.CardScreenType

interface EventsProvider {
    fun fandomFeedEventTracker(): FandomFeedEventTracker
    fun lightboxEventTracker(): LightboxEventTracker
    fun homeTracker(): HomeTracker
    fun articleSearchEvents(): ArticleSearchEvents
    fun profileEditEvents(): AppProfileEditEvents
    fun topicFeedEvents(): TopicFeedEvents
    fun profileEvents(): AppProfileEvents
    fun appOnboardingEvents(): AppOnboardingEvents
    fun fandomShortcutEventTracker(): FandomShortcutEventTracker
    fun forceUpdateTracker(): ForceUpdateTracker
    fun fandomDiscoveryEventTracker(): FandomDiscoveryEventTracker
    fun appSettingsEvents(): AppSettingsEvents
    fun appDiscussionsEvents(): AppDiscussionsEvents
    fun internalWebviewEvents(): InternalWebviewEvents
    fun homeEventTracker(): HomeEventTracker
    fun videoTracker(): VideoTracker
    fun searchTracker(): SearchTracker
    fun interestSlotTracker(): InterestSlotTracker
    fun bookmarksEvents(): AppBookmarksEvents
    fun attributionTracker(): AttributionTracker
    fun fandomDiscoveryTracker(): FandomDiscoveryTracker
    fun pushNotificationEvents(): PushNotificationEvents
    fun firstBootEvents(): FirstBootEvents
    fun bottomBarEvents(): BottomBarEvents
    fun externalWebviewTracker(): ExternalWebviewTracker
    fun appNotificationsEvents(): AppNotificationsEvents
    /**
     * The MainScreenType default lives on the interface. Kotlin forbids overriding functions from
     * redeclaring it, so every implementation uses this default when the argument is omitted.
     */
    fun cardEvents(screenType: CardScreenType = CardScreenType.MainScreenType) : CardEvents
    fun registrationEvents(): AppRegistrationEvents
    fun fandomWikiTracker(): FandomWikiTracker
    fun deeplinkTracker(): DeeplinkTracker
}
