/*
 * Turns a PollState into list rows. In text mode there is one TextRow per answer. In image mode
 * answers are grouped two per VisualRow. A trailing add-more row is appended only while answers
 * can still be added and the poll is not being edited.
 */
package app.discussions.post

import app.list.ListItem
import ui.rows.EmptyRow
import ui.rows.FooterRow
import ui.rows.TextRow
import ui.rows.VisualRow

class PollItemFactory {

    fun buildItems(pollState: PollState, isInEditMode: Boolean, shouldFocusLast: Boolean): List<ListItem> {

        val pollItems = mutableListOf<ListItem>()

        if (pollState.isVisual) {

            // With exactly two answers there is a single image row, and the flag marks it as such.
            val isLastImageRightSided = pollState.answers.size == 2
            // Example: six answers give rows 0, 1 and 2, so lastImageRow is 2 and focus goes only
            // to that row.
            val lastImageRow = pollState.answers.size / 2 - 1

            // chunked(2) followed by answers[1] assumes an even answer count. The view model pads
            // the list to an even size when an image is set.
            val answersList = pollState.answers.chunked(2).mapIndexed { index, answers ->
                VisualRow(leftOption = answers[0],
                        rightOption = answers[1],
                        rowNumber = index,
                        singleRow = isLastImageRightSided,
                        isInEditMode = isInEditMode,
                        requestFocus = index == lastImageRow && shouldFocusLast)
            }

            pollItems.addAll(answersList)

        } else {

            // Deletion is offered only above two answers, so a poll never drops below two through
            // these rows.
            val showRemoveButton = pollState.answers.size > 2
            val answersList = pollState.answers.mapIndexed { index, answer ->
                TextRow(
                        position = answer.position,
                        text = answer.text,
                        hasDeleteAction = showRemoveButton,
                        isInEditMode = isInEditMode,
                        requestFocus = index == pollState.answers.lastIndex && shouldFocusLast)
            }

            pollItems.addAll(answersList)
        }

        // An image poll ends with FooterRow and a text poll ends with EmptyRow.
        if (!pollState.isLimitReached && !isInEditMode) pollItems.add(if (pollState.isVisual) FooterRow else EmptyRow)

        return pollItems
    }

}
