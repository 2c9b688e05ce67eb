/*
 * Failed feed load result, recording whether the device was offline.
 */
package app.feed6

data class PersonalFeedError(
    val isNoConnectionError: Boolean,
) : PersonalFeedResult()
