/*
 * Wraps the asynchronous Firebase instance-ID lookup in a Single that only ever succeeds, emitting
 * the token or an empty string when the lookup fails.
 */
package com.midelin.app.push.updater

import com.google.firebase.iid.FirebaseInstanceId
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.Single
import javax.inject.Inject

class TokenProvider @Inject constructor() {

    fun getToken(): Single<String> =
            Single.create { emitter ->
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { result ->
                    if(!result.isSuccessful) {
                        emitter.onSuccess(String.EMPTY)
                    }
                    else {
                        val instanceIdResult = result.result
                        // A successful task with no result or no token also yields the empty
                        // string, which callers treat as having no token.
                        val token = instanceIdResult?.token ?: String.EMPTY
                        emitter.onSuccess(token)
                    }
                }
            }
}
