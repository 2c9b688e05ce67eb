package com.midelin.app.testing

import com.midelin.stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend replacement on loopback, started once per JVM (each Robolectric sandbox sees the same one through
 * the `midelin.backend` setting), with the app pointed at it. Every test that reaches the network calls [start]
 * first; each call puts the server's data back at its seed, so tests see the same users, follows and threads.
 */
object Backend {
    /** Starts the server if no one has yet, resets its data and returns its URL. */
    @JvmStatic
    fun start(): String {
        val url = synchronized(System.getProperties()) {
            System.getProperty(BackendServer.PROPERTY)
                ?: BackendServer.start(0).url().also { System.setProperty(BackendServer.PROPERTY, it) }
        }
        val reset = URL("$url/__backend/reset").openConnection() as HttpURLConnection
        reset.requestMethod = "POST"
        check(reset.responseCode == 204) { "backend reset: ${reset.responseCode}" }
        reset.disconnect()
        return url
    }
}
