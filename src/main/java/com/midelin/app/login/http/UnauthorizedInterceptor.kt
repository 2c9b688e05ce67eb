/*
 * Watches every HTTP response for status 401. The first time one arrives, it signs the user out,
 * shows a session-expired toast and restarts at the login landing screen in a fresh task. The
 * response is always returned unchanged, and the check is skipped while UI tests run.
 */
package com.midelin.app.login.http

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.login.manager.SignOutManager
import com.midelin.core.scheduler.SchedulerProvider
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    private val context: Context,
    private val signOutManager: SignOutManager,
    private val schedulerProvider: SchedulerProvider
) : Interceptor {

    private val disabledForUiTesting = FandomApplication.app(context).isRunningUiTests

    /**
     * Once set, this stays true for the life of this instance, so later 401 responses trigger no
     * further sign-out.
     */
    private var userSignedOut = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!disabledForUiTesting && response.code() == 401) {
            // Locking on this makes the check-and-set atomic when concurrent calls get a 401 at
            // the same moment.
            synchronized(this) {
                if (!userSignedOut) {
                    userSignedOut = true
                    signOut()
                }
            }
        }
        return response
    }

    private fun signOut() {
        // The toast and the activity start run on the main scheduler rather than on the thread
        // that called intercept.
        schedulerProvider.main().scheduleDirect {
            signOutManager.signOut()
                .subscribe()
            Toast.makeText(context, R.string.session_expiration_message, Toast.LENGTH_LONG).show()
            val intent = Intent(context, LoginLandingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
