/*
 * Serializable value pairing a hash string with an integer internal version.
 */
package com.cydanix.discussions.editor

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Version(
    val hash: String,
    val internalVersion: Int
) : Serializable
