/*
 * Implements the tracker Logger by writing the tag, the message and the throwable's string form as
 * one Crashlytics log line.
 */
package com.midelin.app.shared

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cydanix.tracker.logger.Logger

class FabricLogger : Logger {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun log(tag: String, message: String, e: Throwable) {
        crashlytics.log("$tag $message $e")
    }
}
