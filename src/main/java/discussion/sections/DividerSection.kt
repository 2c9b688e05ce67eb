/*
 * A single stateless instance serving as a text attribute type.
 */
package discussion.sections

object DividerSection : TextAttributeType
