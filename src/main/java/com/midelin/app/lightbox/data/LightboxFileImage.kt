/*
 * Lightbox image whose source is a local file.
 */
package com.midelin.app.lightbox.data

import java.io.File

data class LightboxFileImage(override val source: File) : LightboxImage
