/*
 * Sends each logged exception to Firebase Crashlytics as a recorded exception.
 */
package com.midelin.app.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsErrorLogger : ErrorLogger {

  /**
   * Obtained once when the logger is constructed.
   */
  val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

  override fun log(exception: Exception) {
    crashlytics.recordException(exception)
  }
}
