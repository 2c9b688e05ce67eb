/*
 * Lightbox image with a String source and value-based equality.
 */
package app.lightbox

data class LightboxUrlImage(override val source: String): LightboxImage
