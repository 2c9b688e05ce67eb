/*
 * Keeps the do-not-disturb switch and the start and end minutes-of-day, as read from
 * DoNotDisturbPreferences when the presenter is built, and pushes them to an attached view as hour
 * and minute pairs. Each user change updates the cached value and writes it back to preferences.
 * Turning the switch on or off also reschedules the notification job and records an analytics
 * event. Call attach before the other methods if the view should show changes, because setters
 * save even when no view is attached.
 */
package app.donotdisturb

import app.analytics4.EventsProvider
import app.notification5.NotificationJobScheduler
import io.reactivex.disposables.CompositeDisposable

class DoNotDisturbPresenter(
  private val tracker: EventsProvider,
  private val notificationsPreferences: DoNotDisturbPreferences,
  private val notificationJobScheduler: NotificationJobScheduler
) {

  private var currentView: DoNotDisturbView? = null
  private val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * Read only once, so the presenter never picks up later preference changes made elsewhere.
   */
  private var enabled = notificationsPreferences.isEnabled
  private var startTime = notificationsPreferences.startTime
  private var endTime = notificationsPreferences.endTime

  fun attach(view: DoNotDisturbView) {
    currentView = view
    view.showEnabled(enabled)
    // A stored minute-of-day is split back into clock parts, for example 1320 becomes 22 and 0.
    view.displayStartTime(startTime / 60, startTime % 60)
    view.displayEndTime(endTime / 60, endTime % 60)
  }

  fun detach() {
    currentView = null
    // After this, setters still save and reschedule, but they update no view.
    disposables.clear()
  }

  fun showEndTime() {
    currentView?.announceTime(DoNotDisturbEvent.EndTime, endTime / 60, endTime % 60)
  }

  fun setEndTime(hour: Int, minute: Int) {
    // For example, 22:30 is stored as 22 * 60 + 30 = 1350.
    saveEndTime(hour * 60 + minute)
    currentView?.displayEndTime(hour, minute)
  }

  fun setStartTime(hour: Int, minute: Int) {
    saveStartTime(hour * 60 + minute)
    currentView?.displayStartTime(hour, minute)
  }

  fun showStartTime() {
    currentView?.announceTime(DoNotDisturbEvent.StartTime, startTime / 60, startTime % 60)
  }

  fun setEnabled(value: Boolean) {
    saveEnabled(value)
    currentView?.showEnabled(enabled)
    if (enabled) {
      tracker.appSettingsEvents()
          .enableSilentNotifications()
    } else {
      tracker.appSettingsEvents()
          .disableSilentNotifications()
    }
  }

  private fun saveEnabled(value: Boolean) {
    enabled = value
    notificationsPreferences.setEnabled(enabled)
    if (enabled) {
      notificationJobScheduler.scheduleJob()
    } else {
      notificationJobScheduler.scheduleJob(ONE_SEC, true)
    }
  }

  private fun saveEndTime(value: Int) {
    endTime = value
    notificationsPreferences.setEndTime(endTime)
    notificationJobScheduler.scheduleJob()
  }

  /**
   * Unlike saveEndTime, this does not reschedule the notification job.
   */
  private fun saveStartTime(value: Int) {
    startTime = value
    notificationsPreferences.setStartTime(startTime)
  }

  companion object {

    private const val ONE_SEC = 1000L
  }
}
