/*
 * Moshi model for a JSON object whose "playlist" array holds entries.
 */
package com.midelin.app.video.jw

import com.squareup.moshi.Json

data class JwPlaylistResponse(
    @Json(name = "playlist") val playlist: List<Playlist>
)
