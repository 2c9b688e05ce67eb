/*
 * Maps a domain Interest to the InterestViewModel for the profile list, copying its id, name and
 * colour and the URL of its image.
 */
package com.midelin.app.profile.interests

import com.midelin.app.interests.data.Interest
import com.midelin.app.profile.model.InterestViewModel

import javax.inject.Inject

class InterestViewMapper @Inject constructor() {

    fun toViewModel(interest: Interest): InterestViewModel = InterestViewModel(
        interest.id,
        interest.name,
        interest.color,
        interest.image.url
    )
}
