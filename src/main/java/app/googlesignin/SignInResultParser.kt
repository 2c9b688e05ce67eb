/*
 * Converts the result Intent of a Google sign-in into a SignInResult. Success needs a successful
 * task with an account whose ID token, email and display name are all non-null. Any null among
 * them, a failed task, or an exception while reading the result yields SignInFailure.
 */
package app.googlesignin

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn

class SignInResultParser{

    fun parseSignInResult(data: Intent): SignInResult {
        val signInResult = GoogleSignIn.getSignedInAccountFromIntent(data)
        return try {
            val account = signInResult.result
            when (signInResult.isSuccessful && account != null) {
                true -> {
                    val accountId = account.idToken
                    val accountName = account.email
                    val accountIcon = account.displayName
                    when (accountId != null && accountName != null && accountIcon != null) {
                        true -> SignInSuccess(accountId, accountName, accountIcon)
                        else -> SignInFailure
                    }
                }
                false -> SignInFailure
            }
        } catch (exception: Exception) {
            SignInFailure
        }
    }

}
