/*
 * Carries a fandom id together with its source link type.
 */
package app.tracking

import app.navigation4.LinkType

data class InterestTrackingInfo(
    val fandomId: String,
    val source: LinkType
)
