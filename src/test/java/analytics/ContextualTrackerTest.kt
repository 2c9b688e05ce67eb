/*
 * Signs in against a started backend, takes the consent handler and the header sink from the
 * global Koin container, and sends one event after a rejection and one after an acceptance. It
 * then reads what Robolectric captured under the "FirebaseAnalytics" log tag and expects only the
 * second event there.
 */
package analytics

import app.di12.HeaderSink
import com.midelin.app.testing.Backend
import com.midelin.app.testing.signIn
import optin.OptInActionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Every event tracker hands its events to the app's header sink: they reach analytics only once the reader accepts tracking. */
@RunWith(RobolectricTestRunner::class)
class ContextualTrackerTest {

    @Test
    fun eventsReachAnalyticsOnlyAfterTheReaderOptsIn() {
        signIn(Backend.start(), "Reader", "reader-pass")
        val koin = GlobalContext.get()
        // The consent dialog's answers.
        val consent = koin.get<OptInActionHandler>()
        val sink = koin.get<HeaderSink>()

        consent.onReject()
        sink.addHeaders("article_share_click", mapOf("source" to "article"))
        consent.onAccept()
        sink.addHeaders("article_bookmark_click", mapOf("source" to "article"))

        // The "article_" prefix filter drops any other line logged under the same tag, so the
        // count of one covers just these two events.
        val sent = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("article_") }
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].startsWith("article_bookmark_click") && sent[0].contains("=101"))
    }
}
