/*
 * Marks kinds of text attribute; any implementation must be serializable.
 */
package discussion.sections

import java.io.Serializable

interface TextAttributeType : Serializable
