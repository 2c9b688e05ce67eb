/*
 * Marks a start-to-end character range of a text with one formatting type.
 */
package com.cydanix.discussions.post.section

import java.io.Serializable

data class TextAttribute(
    val start: Int,
    val end: Int,
    val type: TextAttributeType
) : Serializable
