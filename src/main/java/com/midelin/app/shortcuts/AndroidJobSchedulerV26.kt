/*
 * Schedules the shortcuts refresh service through the platform JobScheduler under one fixed job
 * id, so any new request replaces the pending one.
 */
package com.midelin.app.shortcuts

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.midelin.core.qualifier.ForApplication
import java.util.concurrent.TimeUnit

class AndroidJobSchedulerV26(@ForApplication private val context: Context) : AndroidJobScheduler {

    private companion object {
        const val SHORTCUTS_REFRESH_ID = 1
    }

    private val jobScheduler = context.getSystemService(JobScheduler::class.java)

    override fun scheduleShortcutsRefresh() {
        // Cancelling first drops a pending job, so each call restarts the two-minute wait.
        cancelShortcutsRefresh()
        // The job runs no sooner than two minutes later and needs a network connection of any
        // type.
        val jobInfo = JobInfo.Builder(
                SHORTCUTS_REFRESH_ID,
                ComponentName(context.packageName, FandomShortcutsRefreshService::class.java.name)
        )
                .setMinimumLatency(TimeUnit.MINUTES.toMillis(2))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
        jobScheduler.schedule(jobInfo)
    }

    override fun cancelShortcutsRefresh() {
        jobScheduler.cancel(SHORTCUTS_REFRESH_ID)
    }
}
