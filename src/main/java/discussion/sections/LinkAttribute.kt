package discussion.sections

/**
 * A link over a range of text; url is where it leads.
 */
data class LinkAttribute(val url: String) : TextAttributeType
