/*
 * Boolean checks over EditablePostContent that validators combine to decide whether a post can be
 * saved. Each check returns true or false and never throws.
 */
package app.discussions.requests

import app.discussions2.SectionsParser
import com.cydanix.discussions.data.EditablePostContent

fun EditablePostContent.requireCategory(): Boolean {
    return category != null
}

/**
 * All three conditions must hold, and a null jsonModel or null attachments fails before the parser
 * is called.
 */
fun EditablePostContent.requireJsonModel(sectionsParser: SectionsParser): Boolean {
    return jsonModel != null
            && attachments != null
            && sectionsParser.hasRenderableContent(jsonModel, attachments)
}

fun EditablePostContent.requireMinAnswersCount(count: Int): Boolean {
    // A missing poll or answer list counts as zero answers. So a count of 0 always passes, and 2
    // answers against a count of 3 returns false.
    val minimumNumberForReplies = poll?.answers?.size ?: 0
    return minimumNumberForReplies >= count
}

fun EditablePostContent.requireNonEmptyAnswers(): Boolean {
    // With no poll or no answer list this is true, unlike the image and question checks, which
    // return false.
    return poll?.answers?.none { it.text.isBlank() } ?: true
}

fun EditablePostContent.requirePollAllImages(): Boolean {
    // This is false without a poll but true for an empty answer list, as is requirePollNoImages.
    return poll?.answers?.all { it.image != null } ?: false
}

fun EditablePostContent.requirePollNoImages(): Boolean {
    return poll?.answers?.all { it.image == null } ?: false
}

fun EditablePostContent.requirePollQuestion(): Boolean {
    // A missing poll or question returns false, as does a question of only whitespace.
    return poll?.question?.isNotBlank() ?: false
}

fun EditablePostContent.requireTitle(): Boolean {
    return title.isNotBlank()
}
