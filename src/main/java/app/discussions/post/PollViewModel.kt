/*
 * Owns the poll being composed as a stream of immutable PollState values. Each mutator reads the
 * latest state, builds a new answer list and emits a copy with recomputed flags. Subscribers
 * therefore always see a whole state, never a partly edited one. The limit is six answers. Image
 * mode is on while any answer has an image.
 */
package app.discussions.post

import app.ui.extensions.empty
import io.reactivex.subjects.BehaviorSubject
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.image.Image
import io.reactivex.Observable

class PollViewModel {
    /**
     * A BehaviorSubject replays the latest state to new subscribers, starting from two empty
     * answers.
     */
    private val state: BehaviorSubject<PollState> = BehaviorSubject.createDefault(DEFAULT_STATE)

    fun getStateObservable(): Observable<PollState> {
        return state
    }

    fun getCurrentState(): PollState {
        return state.value ?: DEFAULT_STATE
    }

    fun addAnswer() {
        val currentState = getCurrentState()
        val answers = currentState.answers.toMutableList()
        // The new answer's position is the count before insertion, so two answers get a third at
        // position 2.
        answers.add(Answer(answers.size, String.empty, null))
        state.onNext(currentState.copy(answers = answers.toList(),
                isLimitReached = answers.size >= 6,
                shouldUpdateUI = true,
                shouldFocusLast = true))
    }

    fun updateAnswerText(position: Int, text: String) {
        val currentState = getCurrentState()
        val answers = currentState.answers.mapIndexed { i, answer -> if (i == position) answer.copy(text = text) else answer }
        // Typing emits state with shouldUpdateUI false, so the list is not rebuilt on each
        // keystroke.
        state.onNext(currentState.copy(answers = answers, shouldUpdateUI = false, shouldFocusLast = false))
    }

    fun setAnswerImage(position: Int, image: Image) {
        val currentState = getCurrentState()
        val newAnswers = currentState.answers.mapIndexed { i, answer -> if (i == position) answer.copy(image = image) else answer }.toMutableList()
        // An odd count is padded with an empty answer so image rows pair up; for example, three
        // answers become four.
        if (newAnswers.size % 2 != 0) newAnswers.add(Answer(newAnswers.size, String.empty, null)) // optical unification
        state.onNext(currentState.copy(answers = newAnswers.toList(), isVisual = true, isLimitReached = newAnswers.size >= 6, shouldUpdateUI = true, shouldFocusLast = false))
    }

    fun removeAnswerImage(position: Int) {
        val currentState = getCurrentState()
        val answers = currentState.answers.mapIndexed { i, answer -> if (i == position) answer.copy(image = null) else answer }
        val hasImages = answers.any { it.image != null }
        // Image mode is left once the last image is removed, which returns the layout to text
        // rows.
        state.onNext(currentState.copy(answers = answers, isVisual = hasImages, shouldUpdateUI = true, shouldFocusLast = false))
    }

    fun removeAnswer(position: Int) {
        val currentState = getCurrentState()
        val answers = currentState.answers.toMutableList()
        answers.removeAt(position)
        // Positions are renumbered after removal so they keep matching list indexes.
        val newAnswers = answers.mapIndexed { i, answer -> answer.copy(position = i) }
        val isVisual = newAnswers.any { it.image != null }
        state.onNext(currentState.copy(answers = newAnswers, isVisual = isVisual, isLimitReached = answers.size >= 6, shouldUpdateUI = true, shouldFocusLast = false))
    }

    fun removeAnswerPair(position: Int) {
        val currentState = getCurrentState()
        val answers = currentState.answers.toMutableList()
        // position is a row number, and both removals hit index position*2 because the list
        // shifts. Row 1 removes answers 2 and 3.
        for (i in 0..1) answers.removeAt(position * 2)
        val newAnswers = answers.mapIndexed { i, answer -> answer.copy(position = i) }
        val isVisual = newAnswers.any { it.image != null }
        state.onNext(currentState.copy(answers = newAnswers, isVisual = isVisual, isLimitReached = answers.size >= 6, shouldUpdateUI = true, shouldFocusLast = false))
    }

    fun addTwoAnswers() {
        val currentState = getCurrentState()
        val answers = currentState.answers.toMutableList()
        // Each added answer takes the current size as its position, giving consecutive positions.
        for (i in 0..1) answers.add(Answer(answers.size, String.empty, null))
        state.onNext(currentState.copy(answers = answers.toList(),
                isLimitReached = answers.size >= 6,
                shouldUpdateUI = true,
                shouldFocusLast = true))
    }

    fun loadPost(editablePostContent: EditablePostContent) {
        // A post without a poll emits nothing, so the current state stays as it is.
        editablePostContent.poll?.let { poll ->
            val answers = poll.answers.take(6).map { Answer(it.position.toInt(), it.text, it.image) }
            val isLimitReached = answers.size >= 6
            val isVisual = answers.any { it.image != null }

            state.onNext(PollState(answers,
                    isVisual,
                    isLimitReached,
                    shouldUpdateUI = true))
        }
    }
    companion object{
        /**
         * The default is two empty text answers, the smallest poll the text rows allow.
         */
        private val DEFAULT_STATE = PollState(answers = listOf(Answer(0, String.empty, null), Answer(1, String.empty, null)), isVisual = false, isLimitReached = false, shouldUpdateUI = true)
    }
}
