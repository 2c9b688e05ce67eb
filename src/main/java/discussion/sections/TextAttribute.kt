/*
 * Tags the character range from start to end with an attribute type.
 */
package discussion.sections

import java.io.Serializable

data class TextAttribute(val start: Int, val end: Int, val type: TextAttributeType) : Serializable
