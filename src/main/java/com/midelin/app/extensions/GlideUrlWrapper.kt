/*
 * Wraps a string URL so that Glide requests it as a GlideUrl with an Accept header for WebP; a new
 * GlideUrl is built on each read of url.
 */
package com.midelin.app.extensions

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class GlideUrlWrapper(val source: String) : UrlType() {

    private fun parseToGlideUrl(source: String): GlideUrl {
        return GlideUrl(source, LazyHeaders.Builder()
            .addHeader("Accept", "image/webp").build())
    }

    override val url: Any
        get() = parseToGlideUrl(source)
}
