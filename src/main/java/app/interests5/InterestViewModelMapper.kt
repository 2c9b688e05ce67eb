package app.interests5

import com.midelin.app.interests.data.Interest
import interests.model.Featured
import interests.model.InterestViewModel

class InterestViewModelMapper {

    /**
     * Flattens the image to its url and copies featured into Featured. A null verticalSlug
     * passes through unchanged.
     */
    fun toViewModel(interest: Interest) =
        InterestViewModel(
            id = interest.id,
            name = interest.name,
            imageUrl = interest.image.url,
            color = interest.color,
            rank = interest.rank,
            featured = Featured(
                interest.featured.isFeatured,
                interest.featured.position
            ),
            verticalSlug = interest.verticalSlug,
            isFollowed = interest.isFollowed
        )
}
