/*
 * Boolean predicates on EditablePostContent that the validators combine. The JvmName annotation
 * fixes the Java-facing class name of these top-level functions.
 */
@file:JvmName("PostValidatorKt")

package com.cydanix.discussions.post.creation.helper

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.mapper.SectionsParser

fun EditablePostContent.requireCategory(): Boolean {
    return this.category != null
}

fun EditablePostContent.requireTitle(): Boolean {
    return this.title.isNotBlank()
}

fun EditablePostContent.requirePollQuestion(): Boolean {
    return this.poll?.question?.isNotBlank() == true
}

/**
 * A missing poll counts as zero answers, so requireMinAnswersCount(2) fails when poll is null.
 */
fun EditablePostContent.requireMinAnswersCount(count: Int): Boolean {
    val answersSize = this.poll?.answers?.size ?: 0
    return answersSize >= count
}

/**
 * Passes when there is no poll, because the safe call falls back to true.
 */
fun EditablePostContent.requireNonEmptyAnswers(): Boolean {
    return this.poll?.answers?.none { it.text.isBlank() } ?: true
}

/**
 * Without a poll, both this check and requirePollAllImages fail. With an empty answer list, both
 * pass, because all() on an empty list is true.
 */
fun EditablePostContent.requirePollNoImages(): Boolean =
    this.poll?.answers?.all { it.image == null } ?: false

fun EditablePostContent.requirePollAllImages(): Boolean =
    this.poll?.answers?.all { it.image != null } ?: false

/**
 * Both jsonModel and attachments must be non-null before the parser is asked whether they hold
 * content. If either is null, the check fails.
 */
fun EditablePostContent.requireJsonModel(sectionsParser: SectionsParser): Boolean {
    val jsonModel = this.jsonModel
    val images = this.attachments
    return jsonModel != null && images != null && sectionsParser.hasContent(jsonModel, images)
}
