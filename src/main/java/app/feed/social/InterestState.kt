/*
 * Represents an interest selection: either one chosen Interest, or cleared.
 */
package app.feed.social

import com.midelin.app.interests.data.Interest

sealed class InterestSelection {
    data class InterestState(val interest: Interest) : InterestSelection()
    object InterestCleared : InterestSelection()
}
