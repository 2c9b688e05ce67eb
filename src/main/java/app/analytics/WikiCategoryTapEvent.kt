package app.analytics

/**
 * A tap on a curated section of the wiki tab, by the section's name.
 */
data class WikiCategoryTapEvent(val name: String)
