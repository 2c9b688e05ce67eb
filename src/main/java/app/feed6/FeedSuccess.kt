/*
 * A personal feed load that succeeded, holding the fetched feed.
 */
package app.feed6

import com.midelin.app.api.feed.FeedDTO

data class FeedSuccess(
    val data: FeedDTO,
) : PersonalFeedResult()
