/*
 * Follow origin whose type embeds the slug, e.g. "see-all-anime".
 */
package app.interests.presentation

data class ComponentSeeAll(val verticalSlug: String) : InterestSource(
    type = "see-all-$verticalSlug"
)
