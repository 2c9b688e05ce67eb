/*
 * Java-serializable answer record with id, text, vote count and optional image.
 */
package com.cydanix.discussions.data

import com.cydanix.discussions.image.Image
import java.io.Serializable

data class Answer(
    val id: String,
    val text: String,
    val votes: Int,
    val image: Image?,
) : Serializable
