/*
 * Rebuilds the launcher shortcuts: a fixed discover entry, then one entry per followed interest
 * with an interaction date. Interests load from the session's interest store, each image is
 * fetched and cropped to a circle, and the combined list goes to AndroidShortcutManager before the
 * callback runs, all on the io scheduler.
 */
package com.midelin.app.shortcuts

import android.content.Context
import com.midelin.app.R
import com.midelin.app.home.intent.HomeShortcutIntentFactory
import com.midelin.app.login.di.UserSessionManager
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import javax.inject.Inject

class FandomShortcutsRefresher @Inject internal constructor(
        @ForApplication private val context: Context,
        private val androidShortcutManager: AndroidShortcutManager,
        private val intentFactory: HomeShortcutIntentFactory,
        private val userSessionManager: UserSessionManager,
        private val shortcutImageLoader: ShortcutImageLoader,
        private val iconFactory: IconFactory,
        private val schedulerProvider: SchedulerProvider
) {
    fun refresh(callback: () -> Unit) {
        // The discover entry is added before any interest, so it always heads the list passed to
        // setShortcuts.
        val shortcuts = ArrayList<FandomShortcutInfo>()
        shortcuts.add(FandomShortcutInfo(
                context.getString(R.string.discover_interests),
                iconFactory.createWithResource(R.drawable.ic_shortcut_add),
                intentFactory.openDiscoverIntent()
        ))

        // A store error or any single failed image load fails the whole chain, and onErrorReturn
        // then leaves only the discover shortcut.
        Observable
                .fromCallable {
                    // first(emptyList()) takes this loaded list; the map keeps followed interests
                    // with a non-null lastInteractionDate, newest first, so dates 5, 9, 7 become
                    // 9, 7, 5.
                    userSessionManager.interestStore().load()
                }
                .first(emptyList())
                .map { interests ->
                    interests
                            .filter { it.isFollowed && it.lastInteractionDate != null }
                            .sortedWith(Comparator { interest1, interest2 ->
                                compareValues(interest2.lastInteractionDate, interest1.lastInteractionDate)
                            })
                }
                .flatMap { openedInterests ->
                    Observable.fromIterable(openedInterests)
                            .flatMap { interest ->
                                shortcutImageLoader.loadAndCropToCircle(interest.image.url, interest.color)
                                        .map {
                                            // Each cropped bitmap becomes an entry named after its
                                            // interest, opening that interest by id.
                                            FandomShortcutInfo(
                                                    interest.name,
                                                    iconFactory.createWithBitmap(it),
                                                    intentFactory.openInterestIntent(interest.id)
                                            )
                                        }
                                        .toObservable()
                            }
                            .toList()
                }
                .onErrorReturn { emptyList() }
                .subscribeOn(schedulerProvider.io())
                .subscribe { interestShortcuts ->
                    shortcuts.addAll(interestShortcuts)
                    // A copy of the accumulated list is handed over.
                    androidShortcutManager.setShortcuts(shortcuts.toList())
                    // The callback runs after shortcuts are set, on the io scheduler's thread.
                    callback()
                }
    }
}
