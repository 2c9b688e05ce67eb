/*
 * A JobService that republishes dynamic shortcuts through the injected controller and reports the
 * job finished, without a reschedule, when the controller calls back.
 */
package com.midelin.app.shortcuts

import android.app.job.JobParameters
import android.app.job.JobService

import app.injection.DynamicShortcutsController

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FandomShortcutsRefreshService : JobService(), KoinComponent {
    private val shortcutsController by inject<DynamicShortcutsController>()

    override fun onStartJob(parameters: JobParameters): Boolean {
        shortcutsController.publish { jobFinished(parameters, false) }
        // Returning true keeps the job open until jobFinished runs inside the publish callback.
        return true
    }

    /**
     * Returning false means an interrupted job is not rescheduled.
     */
    override fun onStopJob(parameters: JobParameters) = false
}
