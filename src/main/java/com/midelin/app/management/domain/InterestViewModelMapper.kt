/*
 * Builds an InterestViewModel from an Interest, taking the image url and copying the featured flag
 * and position into a new Featured.
 */
package com.midelin.app.management.domain

import com.midelin.app.interests.data.Interest
import com.midelin.app.management.model.Featured
import com.midelin.app.management.model.InterestViewModel
import javax.inject.Inject

class InterestViewModelMapper @Inject constructor() {

    fun mapToViewModel(interest: Interest) = interest.run {
        InterestViewModel(id, name, image.url, color, rank,
            Featured(featured.isFeatured, featured.position), this.verticalSlug)
    }

}
