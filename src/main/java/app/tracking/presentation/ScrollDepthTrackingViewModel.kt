/*
 * Reports how far a list has been scrolled, sending an event only when the position goes deeper
 * than any position already confirmed. Each send runs on the IO scheduler, and at most one send is
 * pending at a time.
 */
package app.tracking.presentation

import androidx.lifecycle.ViewModel
import app.analytics6.IndexClickTracker
import io.reactivex.disposables.Disposable
import com.midelin.core.scheduler.SchedulerProvider

class ScrollDepthTrackingViewModel(
    private val sendEventUseCase: IndexClickTracker,
    private val schedulerProvider: SchedulerProvider,
    private val eventName: String
) : ViewModel() {

    /**
     * Written from the IO thread on completion and read on the caller's thread, hence the volatile
     * field; it starts at -1 so position 0 is reported.
     */
    @Volatile
    private var maxReportedPosition = -1

    private var scrollDisposable: Disposable? = null

    fun trackPosition(position: Int) {
        // Only positions deeper than the last successfully reported one are sent
        if (position <= maxReportedPosition) return

        // A deeper position cancels a send still in flight. For example, a position of 3 followed
        // quickly by 7 sends only 7, and the maximum becomes 7 once that send completes.
        scrollDisposable?.dispose()
        scrollDisposable = sendEventUseCase.trackPosition(position, eventName)
            .subscribeOn(schedulerProvider.io())
            .doOnComplete { maxReportedPosition = position }
            .subscribe()
    }

    override fun onCleared() {
        scrollDisposable?.dispose()
        super.onCleared()
    }
}
