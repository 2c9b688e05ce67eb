/*
 * Moshi model for one playlist entry: its media sources and one tags string.
 */
package com.midelin.app.video.jw

import com.squareup.moshi.Json

data class Playlist(
    @Json(name = "sources") val sources: List<Source>,
    @Json(name = "tags") val tags: String
)
