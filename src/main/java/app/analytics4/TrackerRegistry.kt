/*
 * Implements EventsProvider by asking Koin for each tracker or events object whenever its method
 * is called, instead of holding instances in fields. A KoinComponent's get uses the global Koin
 * container, so Koin must be started with definitions for these types before any method runs.
 * Otherwise get throws when it cannot find a definition. Whether repeated calls return the same
 * object depends on how each type is defined in Koin, not on this class. The class is open, so
 * subclasses can override single providers.
 */
package app.analytics4

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class TrackerRegistry : EventsProvider, KoinComponent {
  override fun fandomFeedEventTracker(): FandomFeedEventTracker = get<FandomFeedEventTracker>()

  override fun lightboxEventTracker(): LightboxEventTracker = get<LightboxEventTracker>()

  override fun homeTracker(): HomeTracker = get<HomeTracker>()

  override fun articleSearchEvents(): ArticleSearchEvents = get<ArticleSearchEvents>()

  override fun profileEditEvents(): AppProfileEditEvents = get<AppProfileEditEvents>()

  override fun topicFeedEvents(): TopicFeedEvents = get<TopicFeedEvents>()

  override fun profileEvents(): AppProfileEvents = get<AppProfileEvents>()

  override fun appOnboardingEvents(): AppOnboardingEvents = get<AppOnboardingEvents>()

  override fun fandomShortcutEventTracker(): FandomShortcutEventTracker = get<FandomShortcutEventTracker>()

  override fun forceUpdateTracker(): ForceUpdateTracker = get<ForceUpdateTracker>()

  override fun fandomDiscoveryEventTracker(): FandomDiscoveryEventTracker = get<FandomDiscoveryEventTracker>()

  override fun appSettingsEvents(): AppSettingsEvents = get<AppSettingsEvents>()

  override fun appDiscussionsEvents(): AppDiscussionsEvents = get<AppDiscussionsEvents>()

  override fun internalWebviewEvents(): InternalWebviewEvents = get<InternalWebviewEvents>()

  override fun homeEventTracker(): HomeEventTracker = get<HomeEventTracker>()

  override fun videoTracker(): VideoTracker = get<VideoTracker>()

  override fun searchTracker(): SearchTracker = get<SearchTracker>()

  override fun interestSlotTracker(): InterestSlotTracker = get<InterestSlotTracker>()

  override fun bookmarksEvents(): AppBookmarksEvents = get<AppBookmarksEvents>()

  override fun attributionTracker(): AttributionTracker = get<AttributionTracker>()

  override fun fandomDiscoveryTracker(): FandomDiscoveryTracker = get<FandomDiscoveryTracker>()

  override fun pushNotificationEvents(): PushNotificationEvents = get<PushNotificationEvents>()

  override fun firstBootEvents(): FirstBootEvents = get<FirstBootEvents>()

  override fun bottomBarEvents(): BottomBarEvents = get<BottomBarEvents>()

  override fun externalWebviewTracker(): ExternalWebviewTracker = get<ExternalWebviewTracker>()

  override fun appNotificationsEvents(): AppNotificationsEvents = get<AppNotificationsEvents>()

  /**
   * CardScreenType is matched with is checks and no else branch, so it must be sealed with just
   * these two subtypes. The main screen resolves MainCardEvents and the topic screen resolves
   * TopicCardEvents, both returned as CardEvents.
   */
  override fun cardEvents(screenType: CardEvents.CardScreenType): CardEvents =
      when (screenType) {
        is CardEvents.CardScreenType.MainScreenType -> {
          get<MainCardEvents>()
        }
        is CardEvents.CardScreenType.TopicScreenType -> {
          get<TopicCardEvents>()
        }
      }

  override fun registrationEvents(): AppRegistrationEvents = get<AppRegistrationEvents>()

  override fun fandomWikiTracker(): FandomWikiTracker = get<FandomWikiTracker>()

  override fun deeplinkTracker(): DeeplinkTracker = get<DeeplinkTracker>()
}
