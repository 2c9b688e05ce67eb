package app.analytics4

import app.analytics4.CardEvents.CardScreenType

/**
 * One accessor per tracker. The interface does not say whether calls return shared or new
 * instances.
 */
interface EventsProvider {
    fun bottomBarEvents(): BottomBarEvents
    fun forceUpdateEvents() : ForceUpdateEvents
    fun internalWebViewEvents() : InternalWebviewEvents
    fun discoverEvents() : DiscoverEvents
    fun fandomDiscoveryEvents() : FandomDiscoveryEvents
    fun fandomShortcutEvents() : FandomShortcutEvents
    fun onboardingEvents() : AppOnboardingEvents
    fun globalSearchEvents() : GlobalSearchEvents
    fun bookmarksScreenEvents() : AppBookmarksEvents
    fun discussionsEvents() : AppDiscussionsEvents
    fun notificationsEvents() : AppNotificationsEvents
    fun isdEvents() : ISDEvents
    fun sdEvents() : SDEvents
    fun profileEditScreenEvents() : AppProfileEditEvents
    fun profileScreenEvents() : AppProfileEvents
    fun registrationEvents() : AppRegistrationEvents
    fun articleSearchEvents() : ArticleSearchEvents
    fun emptyStateEvents() : EmptyStateEvents
    /**
     * screenType defaults to MainScreenType. The return type is the abstract CardEvents, so
     * callers cannot rely on a specific subclass.
     */
    fun cardEvents(screenType: CardScreenType = CardScreenType.MainScreenType) : CardEvents
    fun settingsEvents() : AppSettingsEvents
    fun topicFeedEvents() : TopicFeedEvents
    fun firstBootEvents(): FirstBootEvents
    fun pushNotificationEvents(): PushNotificationEvents
    fun loginEvents(): LoginEvents
    fun homeFeedEvents(): HomeFeedEvents
    fun videoEvents(): VideoEvents
    fun wikiEvents(): WikiEvents
    fun interestsEvents(): InterestsEvents
    fun themeEvents(): ThemeEvents
    fun shareEvents(): ShareEvents
}
