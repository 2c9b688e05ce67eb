// Stand-in for the YouTube player API (not to be had here): why a player could not be set up.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, INVALID_APPLICATION_SIGNATURE, NETWORK_ERROR, INTERNAL_ERROR
}
