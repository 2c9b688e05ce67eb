/*
 * Renders one poll as a vertical stack of a question, one percent badge per answer and a vote
 * count summary. bindPoll clears the stack and rebuilds it. Until the user has voted, each badge
 * is clickable. A click builds the updated poll, reports it through onClickCallback and then
 * rebinds the existing badges in place with animation. The question and summary TextViews are
 * created once and reused on every bind.
 */
package com.cydanix.discussions.view.poll.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.changeVote
import app.ui.extensions.dpToPx
import app.extensions2.getColor
import app.extensions2.getFontOrDefault
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.font as FontRes
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.plurals as PluralsRes
import discussion.widgets.PercentBadgeView

class PollGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val questionTextView: TextView by lazy {
        TextView(context).apply {
            layoutParams = createItemLayoutParams()

            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(context.getColor(ColorRes.pollQuestionText))

            typeface = context.getFontOrDefault(FontRes.discussions_font_family, Typeface.DEFAULT)
        }
    }

    private val summaryTextView: TextView by lazy {
        TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            isAllCaps = true
            setTextColor(context.getColor(ColorRes.pollSummaryText))

            typeface = context.getFontOrDefault(FontRes.discussions_font_family, Typeface.DEFAULT)
        }
    }

    /**
     * Receives the thread id, the post id, the poll after the vote and the chosen answer id.
     */
    var onClickCallback: ((String, String, Poll, String) -> Unit)? = null

    /**
     * Applied only to badges created by later bindPoll calls; badges already shown keep their
     * color.
     */
    private var selectedAnswerColor: Int? = null

    init {
        orientation = VERTICAL
    }

    fun setSelectedAnswerColor(color: Int) {
        selectedAnswerColor = color
    }

    fun bindPoll(
        threadId: String,
        postId: String,
        poll: Poll?,
        showResults: Boolean
    ) {
        // This detaches the reused question and summary views, which must have no parent before
        // they are added again. A null poll leaves the view empty.
        removeAllViews()

        if (poll != null) {
            setQuestion(poll.question)
            addAnswerViews(threadId, postId, poll, showResults)
            addSummary(poll.totalVotes)
        }
    }

    // The height is the sum of the children's heights including their bottom margins
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every child is measured with the parent's own specs. The summary gets default params
        // with no margin, so it adds only its height.
        val height = children.map {
            it.measure(widthMeasureSpec, heightMeasureSpec)

            val bottomMargin = when (val params = it.layoutParams) {
                is ViewGroup.MarginLayoutParams -> params.bottomMargin
                else -> 0
            }

            it.measuredHeight + bottomMargin
        }.sum()

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    private fun addAnswerViews(threadId: String, postId: String, poll: Poll, showResults: Boolean) {
        // Labels are shown and no click listener is set once the user has a vote or the caller
        // asks for results.
        val isVoted = !poll.userVote.isNullOrEmpty() || showResults
        val params = createItemLayoutParams()
        poll.answers.forEach { answer ->
            val view = PercentBadgeView(context).apply {
                selectedAnswerColor?.let {
                    setSelectedColor(it)
                }
                // Every badge gets the same id, so refreshAnswers finds each one by its answer-id
                // tag instead.
                id = IdRes.pollAnswer

                bind(
                    text = answer.text,
                    percentage = percentOf(answer.votes, poll.totalVotes),
                    displayLabel = isVoted,
                    selected = answer.id == poll.userVote
                )
                layoutParams = params

                if (!isVoted) {
                    setOnClickListener {
                        // The new poll both goes to the callback and refreshes the badges, so the
                        // view updates without waiting for another bindPoll.
                        val newPoll = poll.changeVote(answer.id)
                        this@PollGroupView.onClickCallback?.invoke(threadId, postId, newPoll, answer.id)
                        this@PollGroupView.refreshAnswers(newPoll)
                    }
                }

                tag = answer.id
            }

            addView(view)
        }
    }

    private fun percentOf(answerVotes: Int, totalVotes: Int): Int {
        // A zero total returns 0 instead of dividing. Integer division truncates, so 1 vote of 3
        // gives 33, and the shown percentages can sum to less than 100.
        return if (answerVotes != 0 && totalVotes != 0) {
            answerVotes * 100 / totalVotes
        } else {
            0
        }
    }

    private fun setQuestion(question: String) {
        questionTextView.let {
            it.text = question
            addView(it)
            it.id = IdRes.pollQuestion
        }
    }

    private fun addSummary(votes: Int) {
        setVotesSummary(votes)
        addView(summaryTextView)
    }

    private fun refreshAnswers(poll: Poll) {
        poll.answers.forEach {
            val view = findViewWithTag<PercentBadgeView>(it.id)
            view.bind(
                text = it.text,
                percentage = percentOf(it.votes, poll.totalVotes),
                displayLabel = true,
                selected = it.id == poll.userVote,
                animated = true
            )
            // Removing the listener prevents a second vote after the first.
            view.setOnClickListener(null)
        }

        setVotesSummary(poll.totalVotes)
    }

    private fun createItemLayoutParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
        bottomMargin = 12.dpToPx()
    }

    private fun setVotesSummary(votes: Int) {
        summaryTextView.let {
            // votes both selects the plural form and fills the format argument.
            it.text = context.resources.getQuantityString(PluralsRes.pollVotes, votes, votes)
            it.id = IdRes.pollSummary
        }
    }
}
