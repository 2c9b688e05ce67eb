/*
 * Text attribute type carrying a user's id and name.
 */
package discussion.sections

data class MentionTextAttributeType(
        val userId: String,
        val userName: String) : TextAttributeType
