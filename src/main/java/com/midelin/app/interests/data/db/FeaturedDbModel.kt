/*
 * Pairs a featured flag with a position; InterestDbModel embeds it as featured.
 */
package com.midelin.app.interests.data.db

data class FeaturedDbModel(
    val isFeatured: Boolean,
    val position: Int
)
