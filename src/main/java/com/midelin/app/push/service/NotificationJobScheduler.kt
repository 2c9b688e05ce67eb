/*
 * Schedules one delayed JobScheduler job that runs NotificationService. Its start time is either
 * an explicit delay or the time until the next daily do-not-disturb end. Every schedule call first
 * cancels the pending job under the fixed id, so a new call replaces any earlier one.
 */
package com.midelin.app.push.service

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.midelin.app.settings.notifications.NotificationsPreferences
import com.midelin.app.shared.TimeProvider
import com.midelin.core.qualifier.ForApplication
import javax.inject.Inject

class NotificationJobScheduler @Inject constructor(
    @ForApplication private val context: Context,
    private val timeProvider: TimeProvider,
    private val notificationsPreferences: NotificationsPreferences
) {

    private val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    fun schedule(delay: Long = 0, force: Boolean = false) {
        cancelScheduled()
        // Without force, nothing is scheduled unless do-not-disturb is enabled, but the cancel
        // above has still cleared any pending job.
        if (force || notificationsPreferences.isDoNotDisturbEnabled()) {
            // A delay of zero or less means the time is derived from the do-not-disturb end
            // instead.
            val eventTime = if (delay > 0) delay else computeEventTime()
            createDelayedNotificationJob(eventTime)
        }
    }

    private fun computeEventTime(): Long {
        val currentTimeOfDay = timeProvider.millisOfDay()
        // end time is stored in minutes of the day
        val dndEndTime = TimeProvider.MILLIS_IN_SECOND * (notificationsPreferences.getDoNotDisturbEndTime() * TimeProvider.SECONDS_IN_MINUTE)
        // The result is used directly as a latency from now, not as an absolute time.
        val eventTime = timeProvider.nextPeriodicEvent(dndEndTime, currentTimeOfDay, PERIOD)
        // Clamps the latency to at least MIN_DELAY, so an end time due now or within a minute
        // still waits one minute.
        return Math.max(eventTime, MIN_DELAY)
    }

    private fun createDelayedNotificationJob(eventTime: Long) {
        val componentName = ComponentName(context, NotificationService::class.java)
        val jobBuilder = JobInfo.Builder(DELAYED_NOTIFICATION_JOB_ID, componentName).apply {
            setMinimumLatency(eventTime)
            // The job must run within FLEX after its minimum latency.
            setOverrideDeadline(eventTime + FLEX)
        }
        jobScheduler.schedule(jobBuilder.build())
    }

    private fun cancelScheduled() {
        jobScheduler.cancel(DELAYED_NOTIFICATION_JOB_ID)
    }

    private companion object {
        const val DELAYED_NOTIFICATION_JOB_ID = 1000
        const val MIN_DELAY = 60000L // 1 minute
        const val PERIOD = 86400000L // 1 day
        const val FLEX = 30000L // 30 seconds
    }
}
