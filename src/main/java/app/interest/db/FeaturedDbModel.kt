/*
 * Holds whether an interest is featured and its featured position.
 */
package app.interest.db

data class FeaturedDbModel(
    val isFeatured: Boolean,
    val position: Int
)
