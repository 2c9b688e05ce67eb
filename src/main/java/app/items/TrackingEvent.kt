package app.items

/**
 * A tap on a search row together with the wiki it belongs to: what opens the article and what
 * tracking reports.
 */
data class TrackingEvent(
    val domain: String,
    val wikiId: String,
    val clickInfo: ListItemInfo
)
