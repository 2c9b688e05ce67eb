/*
 * Holds the fandom fields that FandomClickTracker reads into event parameters.
 */
package app.analytics6

data class FandomTracking(
    val name: String,
    val id: String,
    val followed: Boolean,
    val differentSource: String? = null
)
