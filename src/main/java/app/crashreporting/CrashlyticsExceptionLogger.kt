/*
 * Forwards each error handed to this ErrorCallback to Firebase Crashlytics as a recorded non-fatal
 * exception.
 */
package app.crashreporting

import callback.ErrorCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsExceptionLogger(private val crashlytics: FirebaseCrashlytics) : ErrorCallback {
    override fun onError(error: Throwable) {
        crashlytics.recordException(error)
    }
}
