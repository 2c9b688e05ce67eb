/*
 * Checks that the install-referrer broadcast sets the installation_source analytics user property,
 * and reads the value back from the FirebaseAnalytics log lines. Each test accepts the tracking
 * opt-in first, then sends the broadcast and idles the main looper so the receiver has run before
 * the log is read.
 */
package com.midelin.app.receivers

import android.content.Intent
import optin.OptInActionHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The store's install broadcast: the referrer's source becomes the installation_source tracking header. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerBroadcastReceiverTest {

    /**
     * Takes the last matching message, so after two installs the second install's value is the one
     * read.
     */
    private fun header() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .lastOrNull { it.startsWith("user property installation_source=") }

    private fun install(referrer: String?) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theReferrersSourceGoesIntoTheHeaderAndNotSetWithoutOne() {
        GlobalContext.get().get<OptInActionHandler>().onAccept()
        // The source is named among other utm pairs, and only its value, newsletter, is expected
        // in the property.
        install("utm_medium=email&utm_source=newsletter&utm_campaign=spring")
        assertEquals("user property installation_source=newsletter", header())
        // A broadcast without a referrer extra is expected to give not_set.
        install(null)
        assertEquals("user property installation_source=not_set", header())
    }

    @Test
    fun aSourceParameterWithoutAValueGivesNotSet() {
        GlobalContext.get().get<OptInActionHandler>().onAccept()
        // Here utm_source has no "=" and no value, so not_set is expected even though utm_medium
        // has one.
        install("utm_source&utm_medium=email")
        assertEquals("user property installation_source=not_set", header())
    }
}
