package app.tracking

/**
 * The community a tracked screen shows.
 */
data class SiteIdentity(val siteId: String, val discussionDomain: String)

/**
 * Names the screen that sends events, and the community it shows.
 */
data class TrackingContext(val screen: String, val site: SiteIdentity)
