/*
 * Reads the install referrer extra from an incoming broadcast and pulls out its utm_source value.
 * It passes that value to the injected HeaderSink as the installation_source header, or "not_set"
 * when the value is missing.
 */
package com.midelin.app.receivers

import android.content.Context
import android.content.Intent
import app.di12.HeaderSink
import app.receivers.BaseBroadcastReceiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InstallReferrerBroadcastReceiver : BaseBroadcastReceiver(), KoinComponent {

    private val trackerLazy: HeaderSink by inject()

    private fun extractUtmSource(intent: Intent?): String? {
        val referrer = intent?.extras?.getString("referrer")

        if (referrer != null) {
            val params = referrer.split("&")

            // The first pair containing utm_source is used: "a=1&utm_source=ads" yields "ads", and
            // a pair without "=" yields null.
            return params.firstOrNull { it.contains("utm_source") }
                ?.split("=")
                ?.getOrNull(1)
        }

        return null
    }

    private fun getTracker() = trackerLazy

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        val installationSource = extractUtmSource(intent) ?: "not_set"

        getTracker().addHeader("installation_source", installationSource)
    }
}
