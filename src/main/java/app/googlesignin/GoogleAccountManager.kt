/*
 * Builds a Google sign-in client that asks for an ID token for the given client ID and for the
 * user's email. At construction it also records any account already signed in on this device.
 * silentSignIn tries to re-authenticate in the background and reports neither success nor failure.
 * Callers reach the configured client itself through client().
 */
package app.googlesignin

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleAccountManager(private val context: Context, googleClientId: GoogleClientIds){

    private val options: GoogleSignInOptions
    private val client: GoogleSignInClient
    private var account: GoogleSignInAccount? = null

    init {
        options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleClientId.getClientId())
                .requestEmail()
                .build()
        client = GoogleSignIn.getClient(this.context, options)
        this.account = GoogleSignIn.getLastSignedInAccount(this.context)
    }

    fun silentSignIn() {
        client
                .silentSignIn()
                .addOnSuccessListener { /* do nothing */ }
                .addOnFailureListener { /* failures are ignored */ }
    }

    fun client(): GoogleSignInClient = this.client

}
