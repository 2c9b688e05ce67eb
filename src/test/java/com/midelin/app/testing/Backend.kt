package com.midelin.app.testing

import com.midelin.stubs.backend.BackendServer

/**
 * The backend replacement on loopback, started once per JVM (each Robolectric sandbox sees the same one through
 * the `midelin.backend` setting), with the app pointed at it. Every test that reaches the network calls [start].
 */
object Backend {
    /** Starts the server if no one has yet and returns its URL. */
    @JvmStatic
    fun start(): String = synchronized(System.getProperties()) {
        System.getProperty(BackendServer.PROPERTY)
            ?: BackendServer.start(0).url().also { System.setProperty(BackendServer.PROPERTY, it) }
    }
}
