/*
 * Wraps the Rx force-update check in a suspend function that resumes with the check's result or
 * throws its error. suspendCoroutine ignores cancellation, so the caller waits until check emits
 * or fails.
 */
package app.update

import android.content.Context
import app.update2.ForceUpdate
import app.update2.ForceUpdateChecker
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class UpdateChecker(private val context: Context, private val updateHelper: ForceUpdateChecker) {
    suspend fun checkForUpdate(): ForceUpdate = suspendCoroutine { cont ->
        updateHelper.check(context).subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
    }
}
