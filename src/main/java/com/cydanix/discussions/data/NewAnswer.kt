/*
 * Describes one poll answer being created or edited, with an optional image.
 */
package com.cydanix.discussions.data

import com.cydanix.discussions.image.Image
import java.io.Serializable

/**
 * Only id has a default (null); image must be passed, even as null.
 */
data class NewAnswer(
    val text: String,
    val position: String,
    val id: String? = null,
    val image: Image?
) : Serializable
