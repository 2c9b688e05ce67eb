/*
 * Presenter-facing contract for rendering the poll form and question, opening the gallery or image
 * dialog, and handling focus on tab changes.
 */
package com.cydanix.discussions.post.creation.poll

import com.cydanix.commons.recycler.adapter.AdapterItem

interface PostPollView {

    fun displayForm(items: List<AdapterItem>)

    fun displayQuestion(question: String)

    fun disableQuestionEditing()

    fun showImageChangeDialog(imagePosition: Int)

    fun openGallery()

    fun handleFocusOnTabChange(shouldFocus: Boolean)
}
