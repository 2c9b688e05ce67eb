/*
 * Text attribute carrying a user id and name; data-class equality compares both.
 */
package com.cydanix.discussions.post.section

data class MentionTextAttributeType(
    val userId: String,
    val userName: String
) : TextAttributeType
