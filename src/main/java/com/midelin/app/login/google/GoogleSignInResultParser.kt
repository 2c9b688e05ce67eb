/*
 * Turns a sign-in result intent into a GoogleSignInResult. It returns success only when the result
 * exists, reports success and carries an account.
 */
package com.midelin.app.login.google

import android.content.Intent
import com.google.android.gms.auth.api.Auth
import javax.inject.Inject

class GoogleSignInResultParser @Inject constructor() {

    fun parse(data: Intent): GoogleSignInResult {
        val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
        val account = signInResult?.signInAccount
        if (signInResult != null && signInResult.isSuccess && account != null) {
            val name = account.displayName
            val email = account.email
            val token = account.idToken
            // Name, email and ID token must all be non-null; if any is missing, the method falls
            // through to FailGoogleSignInResult.
            if (name != null && email != null && token != null) {
                return SuccessGoogleSignInResult(name, email, token)
            }
        }
        return FailGoogleSignInResult
    }

}
