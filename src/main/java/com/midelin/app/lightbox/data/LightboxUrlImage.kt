/*
 * Lightbox image whose source is a URL string.
 */
package com.midelin.app.lightbox.data

data class LightboxUrlImage(override val source: String) : LightboxImage
