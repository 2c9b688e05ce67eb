/*
 * Turns Firebase's asynchronous instance-ID lookup into an RxJava Single that emits the push
 * token. A failed task or missing result is emitted as an empty string rather than an error, so
 * callers must check for empty.
 */
package app.push3

import app.ui.extensions.EMPTY
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Single
import io.reactivex.SingleEmitter

class FcmTokenProvider {
    /**
     * Single.create defers the lookup, so each subscription starts a new one.
     */
    fun getToken(): Single<String> = Single.create { emitToken(it) }

    private fun emitToken(emitter: SingleEmitter<String>) {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            emitTokenResult(emitter, task)
        }
    }

    private fun emitTokenResult(emitter: SingleEmitter<String>, task: Task<InstanceIdResult>) {
        val token = when {
            !task.isSuccessful -> String.EMPTY
            else -> task.result?.token ?: String.EMPTY
        }
        emitter.onSuccess(token)
    }
}
