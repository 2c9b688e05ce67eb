/*
 * Sealed, serializable image source for the lightbox, where the type of source depends on the
 * variant.
 */
package com.midelin.app.lightbox.data

import java.io.Serializable

sealed interface LightboxImage : Serializable {
    val source: Any
}
