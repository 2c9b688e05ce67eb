/*
 * Watches responses for HTTP 401 and, on the first one, signs the user out, shows a
 * session-expired toast and finishes navigation. Every response, 401 or not, goes back to the
 * caller unchanged. The sign-out work is posted to the main scheduler instead of running on the
 * calling thread.
 */
package app.auth

import android.content.Context
import android.widget.Toast
import app.scheduling.SchedulerProvider as DispatcherProvider
import app.navigation.NavigationHandler
import com.midelin.core.scheduler.SchedulerProvider
import auth.core.SignUpErrorIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    private val context: Context,
    private val signOutManager: PlaybackSource,
    private val navigator: NavigationHandler,
    private val schedulerProvider: SchedulerProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val disabledForUiTesting: Boolean
) : Interceptor {
    // Set after the first 401 so the sign-out runs only once
    private var signOutTriggered = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Locking makes the check-and-set of signOutTriggered atomic, so concurrent 401s start
        // only one sign-out; the flag is never reset.
        synchronized(this) {
            if (!disabledForUiTesting && response.code == 401 && !signOutTriggered) {
                signOutTriggered = true
                scheduleSignOut()
            }
        }
        return response
    }

    private fun scheduleSignOut() {
        schedulerProvider.main().scheduleDirect(this::signOut)
    }

    private fun signOut() {
        signOutManager.execute()
        Toast.makeText(context, SignUpErrorIds.sessionExpired, Toast.LENGTH_LONG).show()
        // navigator.finish() runs in a new coroutine on the computation dispatcher, after the
        // sign-out call and the toast.
        CoroutineScope(dispatcherProvider.computationScheduler()).launch {
            navigator.finish()
        }
    }
}
