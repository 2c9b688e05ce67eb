package com.midelin.app.shared

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Intents that open this app's page in the store.
 */
class GooglePlayIntentProvider(private val context: Context) {
    fun fandomAppGooglePlayIntent(): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
}
