/*
 * Schedules a single system job that runs NotificationService after a given delay, or after one
 * computed from the do-not-disturb end time. Each call first cancels the job with the same fixed
 * id, so at most one stays queued.
 */
package app.notification5

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.device.DateUtils2
import app.donotdisturb.DoNotDisturbPreferences
import com.midelin.app.push.service.NotificationService
import kotlin.math.max

class NotificationJobScheduler(
        private val context: Context,
        private val timeProvider: DateUtils2,
        private val notificationsPreferences: DoNotDisturbPreferences
) {

    private companion object {
        const val DEFAULT_MINIMUM_DELAY = 60_000L
        const val LATENCY_MARGIN = 30_000L
        const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

        const val JOB_ID = 1000
    }

    private val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    private fun cancelJob() {
        jobScheduler.cancel(JOB_ID)
    }

    /**
     * The end time is multiplied by 60,000, which turns minutes into milliseconds, so 480 becomes
     * 28,800,000. The returned delay is never below one minute.
     */
    private fun computeDelay(): Long {
        val now = timeProvider.getMillisOfDay()
        val endTime = 60 * notificationsPreferences.endTime * 1000L
        return max(timeProvider.getPeriodOffset(endTime, now, ONE_DAY_MILLIS), DEFAULT_MINIMUM_DELAY)
    }

    fun scheduleJob(delay: Long = 0L, force: Boolean = false) {
        // Cancelling before the enabled check means a call with the preference off and force false
        // still removes a job that is already queued.
        cancelJob()
        if (!force && !notificationsPreferences.isEnabled) return
        val delayToUse = if (delay > 0L) delay else computeDelay()
        val componentName = ComponentName(context, NotificationService::class.java)
        val jobInfoBuilder = JobInfo.Builder(JOB_ID, componentName)
        jobInfoBuilder.setMinimumLatency(delayToUse)
        // The system may run the job any time up to 30 seconds after the earliest allowed start.
        jobInfoBuilder.setOverrideDeadline(delayToUse + LATENCY_MARGIN)
        jobScheduler.schedule(jobInfoBuilder.build())
    }

}
