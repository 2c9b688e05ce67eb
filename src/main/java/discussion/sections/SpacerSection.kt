/*
 * Another field-less single instance implementing TextAttributeType.
 */
package discussion.sections

object SpacerSection : TextAttributeType
