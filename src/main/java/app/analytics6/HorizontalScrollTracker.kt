package app.analytics6

import io.reactivex.disposables.Disposable
import com.midelin.core.scheduler.SchedulerProvider

/**
 * Tracks horizontal (feed) scroll events.
 * Only positions past the last delivered one are sent; starting a new send
 * disposes the pending subscription.
 */
class HorizontalScrollTracker(
    private val sendHorizontalScrollEvent: HorizontalScrollEventSender,
    private val schedulerProvider: SchedulerProvider,
    private val eventSource: String
) {
    var scrollSubscription: Disposable? = null
        private set

    @Volatile
    private var lastScrolledElement = -1

    fun onScrolled(position: Int) {
        // Drops repeated and backward positions. Starting at -1 lets position 0 through.
        if (position <= lastScrolledElement) return

        scrollSubscription?.dispose()
        // lastScrolledElement advances only after a send completes, so a disposed or failed send
        // allows that position to be sent again.
        scrollSubscription = sendHorizontalScrollEvent.send(ScrollEvent(position, eventSource))
                .subscribeOn(schedulerProvider.io())
                .doOnComplete { lastScrolledElement = position }
                .subscribe()
    }
}
