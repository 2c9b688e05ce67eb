/*
 * Turns each interest list from the wrapped loader into profile rows. A leading singleton row is
 * added on the current user's own profile. An empty list then becomes placeholders, and a
 * non-empty one becomes the interests sorted by name.
 */
package app.interests

import app.list.ListItem
import interests2.InterestPlaceholderItem
import interests2.InterestViewModel
import interests2.SingletonItem
import io.reactivex.Observable

class ProfileInterestsLoader(
    private val isCurrentUserProfile: Boolean,
    private val loader: InterestsLoader
) {

    fun observeInterests(): Observable<List<ListItem>> =
        loader
            .observe()
            .map { interests ->
                val list = mutableListOf<ListItem>()
                if (isCurrentUserProfile) list += SingletonItem()

                if (interests.isEmpty()) {
                    // The own profile gets one placeholder fewer because its singleton row fills a
                    // slot: singleton plus placeholders 0 and 1, against 0, 1 and 2 elsewhere.
                    val placeholdersToFetchCount = if (isCurrentUserProfile) 2 else 3
                    (0 until placeholdersToFetchCount).map { index ->
                        list += InterestPlaceholderItem(index)
                    }
                } else {
                    list += interests.sortedWith(InterestOrderComparator<InterestViewModel>())
                }

                return@map list
            }
}
