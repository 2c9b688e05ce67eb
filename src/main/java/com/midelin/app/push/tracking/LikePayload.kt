/*
 * Serializable data for a like action carried through an Intent.
 */
package com.midelin.app.push.tracking

import java.io.Serializable

data class LikePayload(val id: Int, val type: String, val url: String) : Serializable
