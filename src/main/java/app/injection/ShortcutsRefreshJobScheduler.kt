/*
 * Schedules a one-off JobScheduler job that runs FandomShortcutsRefreshService under a fixed job
 * id, so at most one refresh is pending.
 */
package app.injection

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.midelin.app.shortcuts.FandomShortcutsRefreshService
import java.util.concurrent.TimeUnit

@TargetApi(Build.VERSION_CODES.O)
class ShortcutsRefreshJobScheduler(private val context: Context) : BookmarkStorage {

    private val jobScheduler = context.getSystemService(JobScheduler::class.java)

    private companion object {
        private const val JOB_ID = 1
    }

    override fun cancel() {
        jobScheduler.cancel(JOB_ID)
    }

    override fun schedule() {
        // Any pending job with the same id is cancelled first, so repeated calls restart the delay
        // instead of stacking jobs.
        cancel()

        val jobInfoBuilder = JobInfo.Builder(JOB_ID, ComponentName(context.packageName, FandomShortcutsRefreshService::class.java.name))
        // The job waits at least two minutes (120000 ms) and needs some network connection before
        // it may run.
        jobInfoBuilder.setMinimumLatency(TimeUnit.MINUTES.toMillis(2))
        jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        jobScheduler.schedule(jobInfoBuilder.build())
    }
}
