/*
 * Picks the Google client id string by build type: releaseId when isRelease is true, otherwise
 * debugId.
 */
package com.midelin.app.login.google

class GoogleClientId(private val isRelease: Boolean) {

    private val debugId = "DEBUG_GOOGLE_CLIENT_ID.apps.googleusercontent.com"

    private val releaseId = "RELEASE_GOOGLE_CLIENT_ID.apps.googleusercontent.com"

    val id: String
        get() = if (isRelease) releaseId else debugId

}
