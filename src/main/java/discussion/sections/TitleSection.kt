/*
 * Holds a thread's title as a section; the title can be reassigned.
 */
package discussion.sections

data class TitleSection(val threadId: String, var title: String) : Section
