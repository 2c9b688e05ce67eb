/*
 * Holds one poll answer: its position, its text and an optional image.
 */
package com.cydanix.discussions.post.creation.poll

import com.cydanix.discussions.image.Image

data class Answer(
    val position: Int,
    val text: String,
    val image: Image?
)
