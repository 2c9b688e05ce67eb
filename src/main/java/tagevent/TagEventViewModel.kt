/*
 * Each event call subscribes to the tracker's stream and keeps the subscription in disposables.
 * onCleared clears them, so sends still pending when the view model ends are dropped.
 */
package tagevent

import androidx.lifecycle.ViewModel
import app.ui.extensions.addTo
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import tagscreen.TagScreenEvent
import tagscreen.TagScreenTracker

/**
 * Sends the tag screen's events for the one article its tracker was built with.
 */
class TagEventViewModel(private val tracker: TagScreenTracker,
                        private val schedulerProvider: SchedulerProvider) : ViewModel() {

    private val disposables = CompositeDisposable()

    fun onShareClicked() = track(TagScreenEvent.SHARE)

    fun trackArticleOpened() = track(TagScreenEvent.READ_MORE)

    private fun track(event: TagScreenEvent) {
        // subscribeOn runs the tracker's work on the io pool instead of on the caller's thread.
        tracker.track(event).subscribeOn(schedulerProvider.io()).subscribe().addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
