/*
 * Chooses the release or the debug Google client ID from the flag given at construction.
 */
package app.googlesignin

class GoogleClientIds(private val isRelease: Boolean){

    private val debugClientId = "DEBUG_GOOGLE_CLIENT_ID"
    private val releaseClientId = "RELEASE_GOOGLE_CLIENT_ID"

    fun getClientId(): String = if (this.isRelease) releaseClientId else debugClientId

}
