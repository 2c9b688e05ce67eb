/*
 * Follow origin typed "vertical-grid-<slug>"; the caller chooses the eventSource, which defaults
 * to "interests_screen".
 */
package app.interests.presentation

data class ComponentVerticalGrid(val verticalSlug: String, val source: String = "interests_screen") : InterestSource(
    type = "vertical-grid-$verticalSlug",
    eventSource = source
)
