/*
 * Signs the reader in against the backend, passes the loader, and listens on the ListenerRegistry
 * from the global Koin graph, tracking the value reported for "global-site-id". It waits for 2,
 * then for 3 after a push is handed to the messaging service, then for 2 again after setSource.
 * removeSource runs before the first wait and on each poll of the second.
 */
package app.notification.feed

import android.os.Bundle
import app.listeners.ListenerRegistry
import app.listeners.ValueListener
import com.google.firebase.messaging.RemoteMessage
import com.midelin.app.push.service.FandomFirebaseMessagingService
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The unread count behind Home's dot, from the app's graph: the reader's unread notifications on the backend, one
 * more once a push is kept on the device, one less when a notification is read.
 */
@RunWith(RobolectricTestRunner::class)
class UnreadCountStoreTest {

    @Test
    fun countsUnreadNotificationsOnTheServerAndOnTheDevice() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val counts = GlobalContext.get().get<ListenerRegistry>()
        // Stays -1 until a callback for "global-site-id" arrives; values for other sources are
        // ignored.
        var global = -1
        counts.addListener(object : ValueListener {
            override fun onValueChanged(source: String, value: Int) {
                if (source == "global-site-id") global = value
            }
        })

        counts.removeSource("global-site-id")
        SignedInStart.waitFor("the reader's two unread notifications") { global == 2 }

        // The push is built from a Bundle with an action, a request id and a text, and is
        // delivered straight to onMessageReceived of a service that Robolectric creates.
        Robolectric.buildService(FandomFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "home")
            putString("requestId", "count-1")
            putString("text", "One more")
        }))
        // removeSource is called again on every poll until the reported value reaches 3.
        SignedInStart.waitFor("the kept push counted") {
            counts.removeSource("global-site-id")
            global == 3
        }

        counts.setSource("global-site-id")
        // setSource on the same id is followed by a wait for the value to drop back to 2.
        SignedInStart.waitFor("one read") { global == 2 }
    }
}
