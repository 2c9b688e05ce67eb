/*
 * Builds the home feed's ad slot from the ad request factory, a real template loader, a consent
 * decider for a reader who never answered, and a ServiceProvider proxy that throws on any call. It
 * then subscribes to the slot and pumps the main looper until a value arrives or two seconds pass.
 * The slot must emit exactly NoInterrupt in that window, so a slot that holds back its answer for
 * longer fails the test.
 */
package app.home.cards

import admob.AdParametersBuilder
import admob.AdRequestFactory
import admob.AdSuccessMapper
import admob.TemplateAdLoader
import android.content.Context
import app.di20.ServiceProvider
import app.interests3.InterestLookup
import app.interrupt.NoInterrupt
import app.storage.AndroidColorParser
import app.storage.ColorParser
import com.midelin.core.scheduler.AndroidSchedulerProvider
import optin.ConsentUpdater
import optin.OptInPreferences
import optin.OptInPromptDecider
import optin.OptInStatusSource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** The home feed's ad slot when the ad service has no ad to give: the feed goes on without it, at once. */
@RunWith(RobolectricTestRunner::class)
class FeedAdCardSourceTest {

    @Test
    fun noFillLeavesTheSlotEmptyWithoutWaitingForTheTimeout() {
        val context = RuntimeEnvironment.getApplication()
        val schedulers = AndroidSchedulerProvider()
        val consent = OptInPromptDecider(
            OptInPreferences(context.getSharedPreferences("consent", Context.MODE_PRIVATE)),
            object : OptInStatusSource {
                // Both answers are false, so the decider sees a reader who has neither opted in
                // nor seen the prompt.
                override fun isOptedIn() = false
                override fun isDialogSeen() = false
            },
            object : ConsentUpdater {
                // The updater's calls are accepted and ignored; nothing here checks them.
                override fun optIn() {}
                override fun optOut() {}
            }
        )
        // The home slot sends no interest targeting, so the session is never asked.
        val noSession = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServiceProvider::class.java)) { _, m, _ ->
            error("unused: ${m.name}")
        } as ServiceProvider
        val factory = AdRequestFactory(TemplateAdLoader(context), AdParametersBuilder(InterestLookup(noSession)), schedulers, consent)
        val slot = FeedAdCardSource(4, factory.homeAdLoader(), AdSuccessMapper(context, ColorParser(AndroidColorParser())), schedulers)

        // The observer subscribes before the loop, so a value delivered while the looper is idled
        // is recorded.
        val result = slot.observe().test()
        val start = System.currentTimeMillis()
        // The loop ends on the first value or after 2,000 ms; each pass idles the Robolectric main
        // looper so work posted to the main thread runs.
        while (result.valueCount() == 0 && System.currentTimeMillis() - start < 2_000) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // assertValue needs exactly one value equal to NoInterrupt; if the loop ran out with no
        // value, this line fails.
        result.assertValue(NoInterrupt)
    }
}
