/*
 * Follows the shortcut refresh job from the interest change that schedules it to the shortcuts it
 * publishes. The test signs in, goes once through splash and loader, reports interest 3 as
 * changed, and waits until a job for FandomShortcutsRefreshService is pending. It then runs the
 * job by hand with parameters built by reflection and polls the ShortcutManager until dynamic
 * shortcuts appear. Finally it sends the Harbor Street shortcut's intent back through the loader
 * and checks the screens that the loader starts.
 */
package com.midelin.app.shortcuts

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.ShortcutManager
import app.injection.InterestChangeListener
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.interest.InterestActivity
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.splash.SplashActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.signIn
import com.midelin.app.testing.startedScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Opening an interest schedules the refresh job; the job publishes the Discover shortcut and the recently opened
 * interest, whose shortcut opens the interest through the data loader over home.
 */
@RunWith(RobolectricTestRunner::class)
class FandomShortcutsRefreshServiceTest {

    /**
     * Source of the system services and of the application-level queue of started screens.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Gives startedScreens the count and a source that reads the activity's started intents first,
     * then the application's.
     */
    private fun next(activity: Activity, count: Int = 1) =
        startedScreens(count) { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }

    /**
     * The loader is expected to start two screens. For the shortcut intent these are checked below
     * as InterestActivity, then HomeActivity.
     */
    private fun load(intent: Intent) = next(Robolectric.buildActivity(DataLoaderActivity::class.java, intent).setup().get(), 2)

    /** The job's parameters as the host hands them over (the class has no public constructor). */
    private fun parameters(): JobParameters {
        // Picks a declared constructor that takes no Parcel.
        val constructor = JobParameters::class.java.declaredConstructors.first { android.os.Parcel::class.java !in it.parameterTypes }
        val defaults = constructor.parameterTypes.map {
            // Each int argument gets 1, each boolean false, and every other type null. For
            // example, a constructor of (int, Bundle, boolean) would get (1, null, false).
            when (it) { Int::class.javaPrimitiveType -> 1; Boolean::class.javaPrimitiveType -> false; else -> null }
        }
        // The constructor is made accessible because it is not public.
        return constructor.apply { isAccessible = true }.newInstance(*defaults.toTypedArray()) as JobParameters
    }

    @Test
    fun anOpenedInterestIsPublishedAfterDiscoverAndItsShortcutOpensIt() {
        signIn(Backend.start(), "Reader", "reader-pass")
        // The loader stores the followed interests on the device, as at every start.
        load(next(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).single())

        // Reporting interest 3 as changed is what schedules the job.
        GlobalContext.get().get<InterestChangeListener>().onInterestChanged("3")
        val jobs = app.getSystemService(JobScheduler::class.java)
        // One ten-second deadline is shared: scheduling may use all of it, and the shortcut wait
        // below gets ten seconds more.
        val end = System.currentTimeMillis() + 10_000
        while (jobs.allPendingJobs.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(FandomShortcutsRefreshService::class.java.name, jobs.allPendingJobs.single().service.className)

        // The job is run directly instead of through the scheduler.
        Robolectric.buildService(FandomShortcutsRefreshService::class.java).create().get().onStartJob(parameters())
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // The main looper is idled while waiting, so work queued on it can finish publishing.
        while (shortcuts.dynamicShortcuts.isEmpty() && System.currentTimeMillis() < end + 10_000) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The host keeps them by id, in no order.
        assertEquals(setOf(app.getString(R.string.discover_interests), "Harbor Street"),
            shortcuts.dynamicShortcuts.map { it.shortLabel.toString() }.toSet())

        // The shortcut's intent is run through the loader, which must start the interest first and
        // then home.
        val opened = load(shortcuts.dynamicShortcuts.single { it.shortLabel == "Harbor Street" }.intent)
        assertEquals(listOf(InterestActivity::class.java.name, HomeActivity::class.java.name), opened.map { it.component!!.className })
    }
}
