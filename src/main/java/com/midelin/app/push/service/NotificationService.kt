/*
 * Runs a scheduled job that presents notifications. When presenting completes, it schedules the
 * next job and reports this one finished without asking for a retry.
 */
package com.midelin.app.push.service

import android.app.job.JobParameters
import android.app.job.JobService
import app.notification5.NotificationJobScheduler
import app.notification5.NotificationPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationService : JobService(), KoinComponent {
    private val notificationPresenter: NotificationPresenter by inject()

    private val notificationJobScheduler: NotificationJobScheduler by inject()

    override fun onStartJob(params: JobParameters?): Boolean {
        notificationPresenter.present {
            notificationJobScheduler.scheduleJob()
            jobFinished(params, false)
        }
        // Returning true tells the system the work goes on asynchronously until jobFinished is
        // called.
        return true
    }

    /**
     * Returning true asks the system to reschedule the stopped job after the presenter is
     * disposed.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        notificationPresenter.dispose()
        return true
    }
}
