/*
 * Holds the poll editor's state in a BehaviorSubject, so observers get the latest value as soon as
 * they subscribe, and rebuilds that state immutably on each user action. Every mutator reads the
 * current state, derives a new answer list with copy, recomputes the image and limit flags where
 * it touches them, and publishes the result. Answers are located by list index, so removals
 * renumber positions to keep them equal to indices.
 */
package com.cydanix.discussions.post.creation.poll

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.image.Image
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class PollStateManager
@Inject
constructor() {
    // Seeded with the default state, so the first subscriber immediately receives two empty
    // answers.
    private val stateSubject = BehaviorSubject.createDefault(
        DEFAULT_STATE
    )

    // Falls back to DEFAULT_STATE if the subject holds no value, so every mutator has a state to
    // copy.
    val state: PollState
        get() = stateSubject.value ?: DEFAULT_STATE

    // Does nothing when the draft has no poll. Otherwise answers beyond ITEM_LIMIT are dropped, so
    // a draft with 8 answers loads its first 6 and is marked as at the limit.
    fun loadStateFromDraft(editablePostContent: EditablePostContent) {
        val poll = editablePostContent.poll
        if (poll != null) {
            val answers = poll.answers
                .take(ITEM_LIMIT)
                .map { Answer(it.position.toInt(), it.text, it.image) }

            stateSubject.onNext(
                PollState(
                    answers = answers,
                    hasImage = answers.any { it.image != null },
                    isLimitReached = answers.size >= ITEM_LIMIT,
                    isEditing = true
                )
            )
        }
    }

    fun observeState(): Observable<PollState> {
        return stateSubject
    }

    // Matches by list index, so a position outside the list changes no text but still publishes a
    // new state. This is the only mutator that clears isEditing.
    fun textChanged(position: Int, text: String) {
        val currentState = state
        stateSubject.onNext(currentState
            .copy(
                answers = currentState.answers.mapIndexed { i, answer ->
                    if (i == position) answer.copy(text = text) else answer
                },
                isEditing = false,
                isVisual = false
            )
        )
    }

    fun imageAdded(position: Int, image: Image) {
        val currentState = state

        val answers = currentState.answers
            .mapIndexed { i, answer -> if (i == position) answer.copy(image = image) else answer }
            .toMutableList()
        // Visual answers are laid out in rows of two, so keep the count even
        if (answers.size % 2 != 0) {
            // The padding answer takes the old size as its position, so three answers become four,
            // with the new one at position 3.
            answers.add(Answer(answers.size, String.EMPTY, null))
        }

        stateSubject.onNext(currentState.copy(
            answers = answers.toList(),
            hasImage = true,
            isLimitReached = answers.size >= ITEM_LIMIT,
            isEditing = true,
            isVisual = false))
    }

    fun imageRemoved(position: Int) {
        val currentState = state
        val answers = currentState.answers
            .mapIndexed { i, answer -> if (i == position) answer.copy(image = null) else answer }
        // hasImage is recomputed rather than cleared, so it stays true while any other answer
        // still has an image.
        stateSubject.onNext(
            currentState.copy(
                answers = answers,
                hasImage = answers.any { it.image != null },
                isEditing = true,
                isVisual = false
            )
        )
    }

    fun itemRemoved(position: Int) {
        val answers = state.answers.toMutableList()
        // Throws IndexOutOfBoundsException for a position outside the list.
        answers.removeAt(position)

        // Positions are renumbered to match indices, because the other mutators find answers by
        // index.
        stateSubject.onNext(state.copy(
            answers = answers.mapIndexed { i, answer -> answer.copy(position = i) },
            hasImage = answers.any { it.image != null },
            isLimitReached = answers.size >= ITEM_LIMIT,
            isEditing = true,
            isVisual = false))
    }

    fun rowRemoved(rowNumber: Int) {
        val answers = state.answers.toMutableList()

        // Removing the same index twice drops both members of the row, because the second item
        // shifts into that slot. For example, removing row 1 of six answers removes indices 2 and
        // 3.
        repeat(times = 2) {
            answers.removeAt(rowNumber * 2)
        }

        stateSubject.onNext(state.copy(
            answers = answers.mapIndexed { i, answer -> answer.copy(position = i) },
            hasImage = answers.any { it.image != null },
            isLimitReached = answers.size >= ITEM_LIMIT,
            isEditing = true,
            isVisual = false))
    }

    fun addOption() {
        val answers = state.answers.toMutableList()
            .also { it.add(Answer(it.size, String.EMPTY, null)) }

        // The limit is recomputed after appending, so five answers become six and isLimitReached
        // turns true.
        stateSubject.onNext(state.copy(
            answers = answers.toList(),
            isLimitReached = answers.size >= ITEM_LIMIT,
            isEditing = true,
            isVisual = true))
    }

    fun addRow() {
        val answers = state.answers.toMutableList()

        repeat(times = 2) {
            // answers.size grows after each add, so the two new answers get consecutive positions,
            // for example 4 and 5 after four existing answers.
            answers.add(Answer(answers.size, String.EMPTY, null))
        }

        stateSubject.onNext(state.copy(
            answers = answers.toList(),
            isLimitReached = answers.size >= ITEM_LIMIT,
            isEditing = true,
            isVisual = true))
    }

    companion object {
        /**
         * A new poll starts with two empty answers, the count at which the text form stops
         * offering removal.
         */
        private val DEFAULT_STATE =
            PollState(
                answers =
                listOf(
                    Answer(0, String.EMPTY, null),
                    Answer(1, String.EMPTY, null)),
                hasImage = false,
                isLimitReached = false,
                isEditing = true)

        /**
         * The maximum number of answers. Reaching it sets isLimitReached, which hides the add
         * buttons in the form mapper.
         */
        private const val ITEM_LIMIT = 6
    }
}
