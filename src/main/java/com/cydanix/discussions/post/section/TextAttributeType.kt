/*
 * Serializable root for the kinds of formatting a text range can carry.
 */
package com.cydanix.discussions.post.section

import java.io.Serializable

sealed interface TextAttributeType : Serializable
