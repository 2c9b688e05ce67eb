/*
 * Forwards log calls to Firebase Crashlytics as one breadcrumb string joining tag, message and the
 * throwable's text.
 */
package appsupport

import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : Logger {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun log(tag: String, message: String, e: Throwable) {
        crashlytics.log("$tag $message $e")
    }
}
