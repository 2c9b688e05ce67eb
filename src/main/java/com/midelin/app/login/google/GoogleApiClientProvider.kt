package com.midelin.app.login.google

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import javax.inject.Inject

/**
 * Provider for Google API Client.
 */
class GoogleApiClientProvider @Inject constructor(
    googleClientId: GoogleClientId
) {

    /**
     * Built once per provider and reused by every client. requestIdToken makes the account carry
     * the ID token that the parser requires.
     */
    private val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(googleClientId.id)
        .requestEmail()
        .build()

    /**
     * Creates new Google API Client.
     *
     * @param activity parent activity needed to management lifecycle of this client.
     * @param onConnectionFailedListener listener that will receive connection's error events.
     * @return newly created Google API Client.
     */
    fun createGoogleApiClient(activity: FragmentActivity,
                              onConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener
    ): GoogleApiClient {
        // enableAutoManage ties connecting and disconnecting to the activity's lifecycle and sends
        // connection failures to the listener.
        return GoogleApiClient.Builder(activity.baseContext)
            .enableAutoManage(activity, onConnectionFailedListener)
            .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
            .build()
    }

}
