/*
 * Turns a poll state into the list of rows that the editor's adapter displays. A visual poll
 * becomes one row per pair of answers and a text poll one row per answer. An add button of the
 * matching kind follows, unless the answer limit is reached or edit mode is on.
 */
package com.cydanix.discussions.post.creation.poll

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.post.creation.poll.model.AddTextRow
import com.cydanix.discussions.post.creation.poll.model.AddVisualRow
import com.cydanix.discussions.post.creation.poll.model.TextRow
import com.cydanix.discussions.post.creation.poll.model.VisualRow
import javax.inject.Inject

class PollStateToFormMapper
@Inject
constructor() {

    fun mapStateToForm(pollState: PollState,
                       isInEditMode: Boolean,
                       shouldFocusLast: Boolean = false): List<AdapterItem> {
        val adapterItems = mutableListOf<AdapterItem>()

        if (pollState.isVisual) {
            val isSingleRow = pollState.answers.size == 2
            // With six answers the rows are 0 to 2, so lastRow is 2 and only that row can receive
            // focus.
            val lastRow = pollState.answers.size / 2 - 1
            // pair[1] assumes every chunk holds two answers, so the answer count must be even
            // here.
            pollState.answers
                .chunked(2)
                .forEachIndexed { i, pair ->
                    adapterItems += VisualRow(pair[0], pair[1], i, isSingleRow, isInEditMode,
                        i == lastRow && shouldFocusLast)
                }
        } else {
            // Removal is offered only above two answers, so a text poll cannot drop below two
            // through the form.
            val canRemove = pollState.answers.size > 2
            pollState.answers.forEachIndexed { i, answer ->
                adapterItems += TextRow(answer.position, answer.text, canRemove, isInEditMode,
                    i == pollState.answers.lastIndex && shouldFocusLast)
            }
        }

        if (!pollState.isLimitReached && !isInEditMode) {
            if (pollState.isVisual) {
                adapterItems.add(AddVisualRow)
            } else {
                adapterItems.add(AddTextRow)
            }
        }

        return adapterItems
    }
}
