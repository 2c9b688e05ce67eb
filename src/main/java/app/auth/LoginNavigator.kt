package app.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds the intents that open the login screen; bound in the app's Koin module.
 */
interface LoginNavigator {
    fun getLoginIntent(context: Context): Intent

    /**
     * The bundle carried by an intent from getLoginIntentWithBundle.
     */
    fun getLoginBundle(intent: Intent): Bundle

    fun getLoginIntentWithBundle(context: Context, bundle: Bundle): Intent
}
