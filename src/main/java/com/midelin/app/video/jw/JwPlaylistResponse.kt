package com.midelin.app.video.jw

import typeutil.g_2

/**
 * The playlist list is declared non-null and holds every entry of the response.
 */
data class JwPlaylistResponse(
    @g_2(name = "playlist") val playlist: List<Playlist>
)
