package app.googlesignin

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn

class SignInResultParser{

    fun parseSignInResult(data: Intent): SignInResult {
        val signInResult = GoogleSignIn.getSignedInAccountFromIntent(data)
        // Any exception while reading the task becomes SignInFailure instead of propagating.
        return try {
            val account = signInResult.l()
            when (signInResult.p() && account != null) {
                true -> {
                    val accountId = account.k0()
                    val accountName = account.l0()
                    val accountIcon = account.p0()
                    // Success needs all three fields non-null; any missing one yields
                    // SignInFailure.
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
