/*
 * Signs a user in against the local backend, sets the launch counter in the NONREMOVABLE
 * preferences to 2 and backdates the package's last update time. It then runs the splash screen
 * and the loader activity it starts, which brings the count to three. Eligibility is read from
 * Koin twice: once with a four-day-old update, once after moving the update to two days ago.
 */
package review.prompt

import android.content.SharedPreferences
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.splash.SplashActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.signIn
import com.midelin.app.testing.startedScreens
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The rate prompt that home asks for: only from the third launch on, and three days after the install or update. */
@RunWith(RobolectricTestRunner::class)
class ReviewEligibilityCheckerTest {

    @Test
    fun theThirdLaunchAsksOnceTheInstallIsThreeDaysOld() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        signIn(Backend.start(), "Reader", "reader-pass")
        // commit writes synchronously, so the count of 2 is stored before the splash screen runs.
        koin.get<SharedPreferences>(named("NONREMOVABLE")).edit().putInt("LaunchCounter:launchCounter", 2).commit()
        // Changing this PackageInfo changes what the package manager returns later, so the checker
        // sees the backdated lastUpdateTime.
        val installed = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        installed.lastUpdateTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Looks for the started screen on the splash activity's shadow first and then on the
        // application's. single requires exactly one.
        val loader = startedScreens(1) { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.single()
        // The loader counts this launch, the third.
        Robolectric.buildActivity(DataLoaderActivity::class.java, loader).setup()
        assertTrue(koin.get<ReviewEligibilityChecker>().isEligible())

        // Only the update time moves; the launch count stays at three. Four days passes and two
        // days fails, which brackets the three-day limit, and this works only because the checker
        // reads the update time on each call.
        installed.lastUpdateTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        assertFalse(koin.get<ReviewEligibilityChecker>().isEligible())
    }
}
