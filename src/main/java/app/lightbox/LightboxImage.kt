/*
 * Serializable image reference whose source type is left to each implementation.
 */
package app.lightbox

import java.io.Serializable

interface LightboxImage : Serializable {
    val source: Any
}
