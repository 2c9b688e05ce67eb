/*
 * Shows that pushes arriving inside an active do-not-disturb window are stored rather than shown,
 * and that the job scheduled from the boot broadcast posts them. The window is built around the
 * current time so the pushes always fall inside it. The test first checks that both pushes are in
 * the database and that no notification exists. It then runs the scheduled job by hand and expects
 * the two pushes plus a summary notification.
 */
package com.midelin.app.push.service

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.donotdisturb.DoNotDisturbPreferences
import com.google.firebase.messaging.RemoteMessage
import com.midelin.app.R
import com.midelin.app.shared.database.AppDatabase
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pushes that arrive in the reader's quiet hours are kept, not shown; the job the boot broadcast schedules posts
 * them, with a summary, when it runs.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    @Test
    fun pushesHeldBackInQuietHoursArePostedWithASummary() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val app = RuntimeEnvironment.getApplication()
        val quietHours = GlobalContext.get().get<DoNotDisturbPreferences>()
        // Minutes since midnight, from 0 to 1439. For example, 14:30 gives 870.
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        quietHours.setEnabled(true)
        // Adding 1380 modulo 1440 gives one hour before now. At 870 the start is 810 (13:30) and
        // the end is 930, so now lies inside the window.
        quietHours.setStartTime((now + 1380) % 1440)
        // The job reads a window past midnight as it stands after midnight, at its end; run in the last hour of
        // the day, this window ends at 23:59 instead.
        quietHours.setEndTime(if (now >= 1380) 1439 else (now + 60) % 1440)

        val messaging = Robolectric.buildService(FandomFirebaseMessagingService::class.java).create().get()
        for (id in listOf("quiet-1", "quiet-2")) {
            messaging.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("action", "home")
                putString("requestId", id)
                putString("text", "Held back $id")
            }))
        }
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val kept = GlobalContext.get().get<AppDatabase>().notificationDao()
        val range = quietHours.doNotDisturbRange
        // The kept pushes are looked up over the same range the preferences report. The test goes
        // on only once both are stored.
        SignedInStart.waitFor("kept pushes") { kept.getNotificationsBetween(range.start, range.end).blockingFirst().size == 2 }
        assertEquals(0, manager.allNotifications.size)

        // The broadcast is addressed to this package so that the app's boot receiver gets it.
        // After it, a single pending job for NotificationService is expected.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        SignedInStart.waitFor("scheduled summary job") { jobs.allPendingJobs.isNotEmpty() }
        assertEquals(NotificationService::class.java.name, jobs.allPendingJobs.single().service.className)

        // The job is started directly with null parameters instead of waiting for the scheduler to
        // run it.
        Robolectric.buildService(NotificationService::class.java).create().get().onStartJob(null)
        // Three notifications are expected: the two kept pushes and the summary.
        SignedInStart.waitFor("summary") { manager.allNotifications.size == 3 }
        assertTrue(manager.getNotification("quiet-1".hashCode()) != null && manager.getNotification("quiet-2".hashCode()) != null)
        // The summary is looked up under id 0, while each push is looked up under the hashCode of
        // its requestId.
        assertEquals(app.getString(R.string.notifications_summary_title), manager.getNotification(0).extras.getString("android.title"))
    }
}
