/*
 * Presenter for the do-not-disturb screen. It holds the enabled flag and the start and end times
 * as minutes of the day, and each setter writes through to NotificationsPreferences. Changing the
 * end time or the flag reschedules the notification job. attachView pushes the current values to
 * the view, and detachView drops it; calls made while no view is attached still persist their
 * values but update no view.
 */
package com.midelin.app.settings.notifications

import com.midelin.app.push.service.NotificationJobScheduler
import com.midelin.app.tracking.Tracker

import io.reactivex.disposables.CompositeDisposable

class DoNotDisturbPresenter(
    private val tracker: Tracker,
    private val notificationsPreferences: NotificationsPreferences,
    private val notificationJobScheduler: NotificationJobScheduler
) {
    private val disposable = CompositeDisposable()

    private var view: DoNotDisturbView? = null

    /**
     * Minutes since midnight; its setter persists the value but, unlike endTime, does not
     * reschedule.
     */
    private var startTime: Int = notificationsPreferences.getDoNotDisturbStartTime()
        set(value) {
            field = value
            notificationsPreferences.setDoNotDisturbStartTime(field)
        }

    private var endTime: Int = notificationsPreferences.getDoNotDisturbEndTime()
        set(value) {
            field = value
            notificationsPreferences.setDoNotDisturbEndTime(field)

            // reschedule so the notification job picks up the new end time
            notificationJobScheduler.schedule()
        }

    private var doNotDisturbEnabled: Boolean = notificationsPreferences.isDoNotDisturbEnabled()
        set(value) {
            field = value
            notificationsPreferences.setDoNotDisturbEnabled(field)

            // when switched off, pending notifications are delivered almost immediately
            if (value) {
                notificationJobScheduler.schedule()
            } else {
                notificationJobScheduler.schedule(INSTANT_SUMMARY_DELAY, true)
            }
        }

    fun attachView(view: DoNotDisturbView) {
        this.view = view
        with(view) {
            setDoNotDisturb(doNotDisturbEnabled)
            // Splits minutes into hour and minute, e.g. 1350 gives 22:30.
            startTime.also { displayStartTime(it / 60, it % 60) }
            endTime.also { displayEndTime(it / 60, it % 60) }
        }
    }

    fun detachView() {
        view = null
        disposable.clear()
    }

    fun setStartTime(hour: Int, minute: Int) {
        // Assigning through the setter persists the value, e.g. 7:15 stores 435.
        startTime = hour * 60 + minute
        view?.displayStartTime(hour, minute)
    }

    fun setEndTime(hour: Int, minute: Int) {
        endTime = hour * 60 + minute
        view?.displayEndTime(hour, minute)
    }

    fun startTimeClicked() {
        view?.displayClock(TimeFrame.Start, startTime / 60, startTime % 60)
    }

    fun endTimeClicked() {
        view?.displayClock(TimeFrame.End, endTime / 60, endTime % 60)
    }

    fun switchClicked(checked: Boolean) {
        // The setter persists and reschedules before the view and tracker are updated.
        doNotDisturbEnabled = checked
        view?.setDoNotDisturb(doNotDisturbEnabled)
        if (doNotDisturbEnabled) {
            tracker.appSettings().enableSilentNotifications()
        } else {
            tracker.appSettings().disableSilentNotifications()
        }
    }

    private companion object {
        const val INSTANT_SUMMARY_DELAY = 1000L
    }
}
