/*
 * Stateless singleton implementing TextAttributeType, so every reference shares one instance.
 */
package com.cydanix.discussions.post.section

object ItalicTextAttributeType : TextAttributeType
