/*
 * Holds one poll answer: its index, its text and an optional image.
 */
package app.discussions.post

import com.cydanix.discussions.image.Image

data class Answer(val position: Int, val text: String, val image: Image?)
