/*
 * Polls on one background thread every 500 ms for this app's process being listed as not
 * responding, and turns each new main-thread stall into an AnrReport. start schedules pollTask,
 * which runs checkAnr, which gets the ActivityManager and passes it to checkProcessErrors.
 * lastStackTrace is kept between polls so an unchanged trace is reported once.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import reports.AnrReport
import reports.LocationProvider
import sdk.TrackingPreferences
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrWatchdog {
    private val uid: Int
    private val executor: ScheduledExecutorService
    private var lastStackTrace: String?
    private val pollTask: Runnable
    private fun checkAnr() {
        if (CrashShield.isShielded(this.javaClass)) {
            return
        }
        try {
            val context = TrackingPreferences.applicationContext()
            val service = context.getSystemService("activity") as ActivityManager
            // Plain Exceptions from this poll are dropped; only other Throwables reach
            // CrashShield.
            checkProcessErrors(service)
        } catch (e: Exception) {
            // Ignore any exceptions
        } catch (e2: Throwable) {
            CrashShield.handleThrowable(e2, this.javaClass)
        }
    }

    @JvmStatic
    fun checkProcessErrors(service: ActivityManager?) {
        if (CrashShield.isShielded(this.javaClass)) {
            return
        }
        try {
            // A null list ends this poll without checking anything.
            val errorState = service?.processesInErrorState ?: return

            for (proc in errorState) {
                // condition 2 marks a process that is not responding
                if (proc.condition == 2 && proc.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val currentStackTrace = LocationProvider.stackTraceOf(mainThread)
                    // A report needs both a changed trace and a blocked main thread, so ten polls
                    // over a five-second freeze with the same trace yield one report.
                    if (currentStackTrace != lastStackTrace
                        && LocationProvider.isBlocked(mainThread)
                    ) {
                        lastStackTrace = currentStackTrace
                        AnrReport.Factory.create(proc.shortMsg, currentStackTrace).send()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this.javaClass)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashShield.isShielded(this.javaClass)) {
            return
        }
        try {
            // Zero delay runs the first check at once; each extra start call schedules another
            // repeating task on the same executor.
            executor.scheduleAtFixedRate(pollTask, 0, 500L, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this.javaClass)
        }
    }

    init {
        uid = Process.myUid()
        executor = Executors.newSingleThreadScheduledExecutor()
        lastStackTrace = ""
        pollTask = Runnable { checkAnr() }
    }

}
