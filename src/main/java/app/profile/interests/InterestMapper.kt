/*
 * Converts an Interest into an InterestViewModel, reducing its image to only the URL.
 */
package app.profile.interests

import com.midelin.app.interests.data.Interest
import interests2.InterestViewModel

class InterestMapper {

    fun toItem(interest: Interest) = InterestViewModel(
        id = interest.id,
        name = interest.name,
        color = interest.color,
        imageUrl = interest.image.url
    )
}
