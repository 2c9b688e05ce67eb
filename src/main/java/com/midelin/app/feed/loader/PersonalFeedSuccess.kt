/*
 * Success case of PersonalFeedResult that carries the loaded FeedDTO.
 */
package com.midelin.app.feed.loader

import com.midelin.app.api.feed.FeedDTO

internal data class PersonalFeedSuccess(
    val feedDTO: FeedDTO
) : PersonalFeedResult()
