/*
 * Section holding one block of text as a plain string, tied to a thread id.
 */
package com.cydanix.discussions.post.section

data class CodeBlockSection(
    override val threadId: String,
    val text: String
) : Section
