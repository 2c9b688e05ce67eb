/*
 * Builds and publishes the app's dynamic launcher shortcuts: a fixed discover entry, then one
 * entry for each followed interest that has a recorded interaction, most recent first. Interests
 * are read from the repository, filtered and sorted, and each gets a circular icon fetched over
 * the network, all on the io scheduler. Errors in that chain become an empty interest list. The
 * list then goes to the ShortcutPublisher, and the callback runs afterwards on the same background
 * thread.
 */
package app.injection

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import app.di20.ServiceProvider
import com.midelin.app.R
import com.midelin.app.interests.data.Interest
import launch.ShortcutIntentFactory
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class DynamicShortcutsController(private val context: Context,
                                 private val androidShortcutManager: ShortcutPublisher,
                                 private val intentFactory : ShortcutIntentFactory,
                                 private val userSessionManager: ServiceProvider,
                                 private val shortcutImageLoader: ShortcutImageLoader,
                                 private val iconFactory: ShortcutIconFactory,
                                 private val schedulerProvider: SchedulerProvider) {

    @SuppressLint("CheckResult")
    fun publish(callback: () -> Unit) {
        // The discover shortcut is added first so it keeps the top slot and remains even when the
        // interest part fails.
        val shortcuts = mutableListOf<FandomShortcutInfo>()

        // Discover icon
        shortcuts.add(FandomShortcutInfo(
            context.getString(R.string.discover_interests),
            iconFactory.createResourceIcon(R.drawable.ic_shortcut_add),
            intentFactory.discoverIntent()))

        // The callable emits one list, so first only turns it into a Single, with an empty
        // default. If any single image load fails, the whole chain fails and yields an empty list,
        // so only the discover shortcut is published.
        Observable.fromCallable {
            loadInterests()
        }
            .first(listOf())
            .map { interests ->
                ShortcutInterestFilter.filterAndSort(interests)
            }
            .flatMap { openedInterests ->
                Observable.fromIterable(openedInterests).flatMap { interest ->
                    shortcutImageLoader.loadCircularImage(interest.image.url, interest.color)
                        .map { mapIcon(interest, it) }
                        .toObservable()
                }
                    .toList()
            }
            .onErrorReturn { listOf() } // Discard all
            .subscribeOn(schedulerProvider.io())
            .subscribe { items ->
                shortcuts.addAll(items)
                // toList passes a copy, so the publisher gets a snapshot rather than the mutable
                // list built here.
                androidShortcutManager.publish(shortcuts.toList())

                // Runs on the io scheduler's thread after publishing, not on the caller's thread.
                callback()
            }
    }

    private fun loadInterests(): List<Interest> {
        return userSessionManager.interestRepository.getAllInterests()
    }

    /**
     * The interest name becomes the shortcut name, which ShortcutManagerPublisher also uses as its
     * id and labels; the id selects the launch intent.
     */
    private fun mapIcon(interest: Interest, bitmap: Bitmap): FandomShortcutInfo {
        return FandomShortcutInfo(
            interest.name,
            iconFactory.createBitmapIcon(bitmap),
            intentFactory.interestIntent(interest.id))
    }

    private class InterestRecencyComparator : Comparator<Interest> {
        override fun compare(o1: Interest?, o2: Interest?): Int {
            // Arguments are swapped so later dates sort first: an interest touched today comes
            // before one touched last week.
            return compareValues(o2?.lastInteractionDate, o1?.lastInteractionDate)
        }
    }

    private object ShortcutInterestFilter {

        fun filterAndSort(interests: List<Interest>): List<Interest> {
            // Only followed interests with an interaction date are kept, so the comparator never
            // sees a null date; an empty or all-unfollowed input gives an empty list.
            val filteredInterests = interests.filter { interest ->
                interest.isFollowed && interest.lastInteractionDate != null
            }

            return filteredInterests.sortedWith(InterestRecencyComparator())
        }
    }
}
