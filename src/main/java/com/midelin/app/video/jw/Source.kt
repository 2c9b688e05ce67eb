package com.midelin.app.video.jw

import typeutil.g_2

/**
 * Width and height may be null; file and type are declared non-null.
 */
data class Source(
    @g_2(name = "width") val width: Int?,
    @g_2(name = "height") val height: Int?,
    @g_2(name = "file") val file: String,
    @g_2(name = "type") val type: String
)
