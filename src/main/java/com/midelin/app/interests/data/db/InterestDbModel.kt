/*
 * A flat record for one interest that nests ImageDbModel and FeaturedDbModel, while its topic and
 * wiki rows are separate models linked by interest id.
 */
package com.midelin.app.interests.data.db

import java.util.Date

data class InterestDbModel(
    val id: String,
    val name: String,
    val color: Int,
    val image: ImageDbModel,
    val featured: FeaturedDbModel,
    val isFollowed: Boolean,
    val rank: Int,
    val lastInteractionDate: Date?,
    val verticalSlug: String
)
