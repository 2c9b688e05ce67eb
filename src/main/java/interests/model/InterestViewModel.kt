package interests.model

/**
 * isFollowed is fixed when mapped and does not follow later follow changes.
 */
data class InterestViewModel(
    val id: String,
    val name: String,
    val imageUrl: String,
    val color: String,
    val rank: Int,
    val featured: FeaturedInfo,
    val verticalSlug: String?,
    val isFollowed: Boolean
)
