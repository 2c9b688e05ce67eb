/*
 * Sends stored ANR reports and starts the watchdog that records new ones. start runs once per
 * process: it sends pending reports when reporting is enabled, then starts AnrWatchdog. Upload
 * takes the valid reports in sorted order, sends at most five, and deletes those five only on a
 * success reply. Each method checks CrashShield first and passes any Throwable to it.
 */
package app.anr

import app.crash.CrashShield
import org.json.JSONArray
import org.json.JSONException
import reports.AnrReport
import reports.LocationProvider
import sdk.ServerResponse
import sdk.TrackingPreferences
import utils.SdkUtils
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    private val started = AtomicBoolean(false)

    @Synchronized
    @JvmStatic
    fun start() {
        if (CrashShield.isShielded(this.javaClass)) {
            return
        }
        try {
            // getAndSet sets the flag atomically, so later calls return here; the flag stays true
            // even if a step below throws.
            if (started.getAndSet(true)) {
                return
            }
            if (TrackingPreferences.isAnrReportingEnabled()) {
                sendReports()
            }
            AnrWatchdog.start()
        } catch (e2: Throwable) {
            CrashShield.handleThrowable(e2, this.javaClass)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShield.isShielded(this.javaClass)) {
            return
        }
        try {
            if (SdkUtils.isDisabled()) {
                return
            }
            val values = LocationProvider.reportFiles()
                .map { file -> AnrReport.Factory.fromFile(file) }
                .filter { report -> report.isValid() }
                .sortedWith { report1, report2 -> compareReports(report1, report2) }
            val reportsToSend = JSONArray()
            // Caps the upload at five, so with eight valid reports only indices 0 to 4 go out and
            // the other three stay stored for a later call.
            for (i in 0 until minOf(values.size, 5)) {
                reportsToSend.put(values[i])
            }
            // The callback gets values.take(5), the same reports placed in the array, so only
            // uploaded reports can be deleted.
            LocationProvider.uploadReports("anr_reports", reportsToSend
            ) { response -> handleUploadResponse(values.take(5), response) }
        } catch (e2: Throwable) {
            CrashShield.handleThrowable(e2, this.javaClass)
        }
    }

    private fun compareReports(report1: AnrReport, report2: AnrReport): Int {
        if (CrashShield.isShielded(this.javaClass)) {
            return 0
        }
        try {
            return report1.compareWith(report2)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this.javaClass)
            return 0
        }
    }

    private fun handleUploadResponse(
        reportsToSend: List<AnrReport>,
        response: ServerResponse
    ) {
        if (CrashShield.isShielded(this.javaClass)) {
            return
        }
        try {
            try {
                if (response.error() == null) {
                    // A null body returns without deleting; a missing or non-boolean success field
                    // makes getBoolean throw JSONException, which the inner catch swallows, so the
                    // reports are kept.
                    val success = response.json()?.getBoolean("success")
                        ?: return
                    if (!success) {
                        return
                    }
                    for (report in reportsToSend) {
                        report.delete()
                    }
                }
            } catch (e: JSONException) {
                // Couldn't parse server response
            }

        } catch (e2: Throwable) {
            CrashShield.handleThrowable(e2, this.javaClass)
        }
    }
}
