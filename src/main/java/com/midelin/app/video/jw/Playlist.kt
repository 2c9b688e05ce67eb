package com.midelin.app.video.jw

import typeutil.g_2

/**
 * Tags are held as one String, not split into a list.
 */
data class Playlist(
    @g_2(name = "sources") val sources: List<Source>,
    @g_2(name = "tags") val tags: String
)
