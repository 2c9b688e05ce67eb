package app.injection

import android.annotation.TargetApi
import android.os.Build
import app.di20.ServiceProvider
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

/**
 * Marks the opened interest as used now, in the background, and schedules
 * a job that refreshes the dynamic shortcuts.
 */
@TargetApi(Build.VERSION_CODES.O)
class InterestRemover(
        private val androidJobScheduler: BookmarkStorage,
        private val userSessionManager: ServiceProvider,
        private val schedulerProvider: SchedulerProvider
) : InterestChangeListener {

    override fun onInterestChanged(interestId: String) {
        Observable.fromCallable {
            removeInterest(interestId)
        }
        .subscribeOn(schedulerProvider.io())
        .subscribe({ }, { })
    }

    /**
     * The date is stored first, so the refresh reads it. If storing throws, the schedule is skipped.
     */
    private fun removeInterest(interestId: String) {
        userSessionManager.interestRepository.touchInterest(interestId)
        androidJobScheduler.schedule()
    }
}
