/*
 * Builds a poll widget. bindPoll clears the old children and the answerBars list, then adds the
 * question, the answer tiles and a vote-count summary in vertical order. Exactly two answers go
 * into a side-by-side pair view; any other count goes into a wrapping flexbox at half width per
 * tile. bindAnswer binds every tile and records it in answerBars in answer order. A click before
 * results are shown reports the changed poll through the callback, then updates the same tiles in
 * place by index, animating their bars and removing further click handlers.
 */
package com.cydanix.discussions.view.poll.visual

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.ui.extensions.dpToPx
import app.extensions2.getColor
import app.extensions2.getFontOrDefault
import app.ui.extensions.empty
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.cydanix.discussions.data.Answer
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.changeVote
import com.cydanix.discussions.view.pathview.PathImageView
import com.cydanix.discussions.view.pathview.PathPairView
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.post.ImageLoader
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.font as FontRes
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.plurals as PluralsRes

class VisualPollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private companion object

    /**
     * Created once and added again on every bindPoll, since removeAllViews detaches it without
     * discarding it.
     */
    private val questionTextView: TextView by lazy {
        TextView(context).also {
            it.layoutParams = createChildLayoutParams()
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            it.setTextColor(context.getColor(ColorRes.questionText))
            it.typeface = context.getFontOrDefault(FontRes.rubik_regular, Typeface.DEFAULT)
        }
    }

    private val summaryTextView: TextView by lazy {
        TextView(context).also {
            it.layoutParams = createChildLayoutParams()
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            it.isAllCaps = true
            it.setTextColor(context.getColor(ColorRes.summaryText))
            it.typeface = context.getFontOrDefault(FontRes.rubik_regular, Typeface.DEFAULT)
        }
    }

    /**
     * Null keeps each tile's default selected colour. It is read only during binding, so it must
     * be set before bindPoll, like the loader and optimizer.
     */
    private var selectedAnswerColor: Int? = null

    /**
     * Receives the thread id, the post id, the poll after changeVote and the chosen answer id.
     */
    private var onClickCallback: ((String, String, Poll, String) -> Unit)? = null

    private var imageLoader: ImageLoader? = null
    private var imageOptimizer: ImageOptimizer? = null

    /**
     * Holds the bound tiles in poll.answers order. updateAnswers indexes it by answer position, so
     * both lists must keep the same order and size. Adding a PathImageView here compiles only
     * because it is an AnswerBarView.
     */
    private val answerBars = mutableListOf<AnswerBarView>()

    init {
        orientation = LinearLayout.VERTICAL
    }

    private fun addQuestion(question: String) {
        questionTextView.text = question
        // Works on every bind only because bindPoll has just removed all children; a view that
        // still has a parent cannot be added again.
        this.addView(questionTextView)
        questionTextView.id = IdRes.pollQuestion
    }

    private fun addAnswers(
        threadId: String,
        postId: String,
        poll: Poll,
        isMainPostModerated: Boolean
    ) {
        // Results show once the user has voted or when the main post is moderated; a null or empty
        // vote counts as not voted.
        val showResults = !poll.userVote.isNullOrEmpty() || isMainPostModerated

        // Two answers render side by side in one pair view; one, three or more answers go into the
        // flexbox grid.
        if (poll.answers.size == 2) {
            val pathPairView = PathPairView(context)

            pathPairView.layoutParams = createChildLayoutParams()
            bindAnswer(
                pathPairView.leftImageView,
                threadId,
                postId,
                poll.answers[0],
                poll,
                showResults
            )
            bindAnswer(
                pathPairView.rightImageView,
                threadId,
                postId,
                poll.answers[1],
                poll,
                showResults
            )

            this.addView(pathPairView)
        } else {

            val layout = getFlexboxLayout()

            this.addView(layout)

            val padding = 4.dpToPx()
            poll.answers.forEach { answer ->
                val answerView = PathImageView(context)
                // Each tile takes half a row, so with three answers the third wraps to its own
                // row, spaced by SPACE_AROUND.
                answerView.layoutParams = getFlexboxLayoutParams()

                answerView.setPadding(padding, padding, padding, padding)
                bindAnswer(answerView, threadId, postId, answer, poll, showResults)

                layout.addView(answerView)
            }
        }
    }

    private fun bindAnswer(
        view: PathImageView,
        threadId: String,
        postId: String,
        answer: Answer,
        poll: Poll,
        showResults: Boolean
    ) {
        selectedAnswerColor?.let { view.setSelectedColor(it) }
        imageLoader?.let { view.setImageLoader(it) }

        view.id = IdRes.pollAnswer

        // GIFs keep their original URL. Other images ask the optimizer for a screen-width version
        // and fall back to the original when no optimizer is set or it returns null. An answer
        // with no image gets an empty URL, which setAnswer ignores.
        val imageURL = answer.image?.let {
            if (it.isGif) {
                it.getUriString()
            } else {
                imageOptimizer?.optimizeToScreenWidth(it.getUriString(), it.width, it.height)?.getUriString()
                    ?: it.getUriString()
            }
        } ?: String.empty

        val percentage = percentage(answer.votes, poll.totalVotes)
        val text = answer.text
        // The tile is marked selected when its id matches the user's vote.
        val isSelected = answer.id == poll.userVote
        val isGif = answer.image?.isGif ?: false

        view.setAnswer(
            text,
            percentage,
            showResults,
            isSelected,
            url = imageURL,
            isGif = isGif
        )

        // Click handlers are attached only while results are hidden, so tiles for a poll already
        // voted on react to no click.
        if (!showResults) {
            view.setOnClickListener {
                // The callback receives the new poll first; the tiles then animate to its counts.
                val newPoll = poll.changeVote(answer.id)
                onClickCallback?.invoke(threadId, postId, newPoll, answer.id)
                updateAnswers(newPoll)
            }
        }

        // Appended in binding order, which is poll.answers order for both layouts.
        answerBars.add(view)
    }

    private fun createChildLayoutParams(): ViewGroup.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // 4dp on every side separates the question, the answers and the summary.
        params.marginStart = 4.dpToPx()
        params.marginEnd = 4.dpToPx()
        params.bottomMargin = 4.dpToPx()
        params.topMargin = 4.dpToPx()

        return params
    }

    private fun getFlexboxLayout(): FlexboxLayout {
        return FlexboxLayout(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_AROUND
            alignContent = AlignContent.FLEX_START
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun getFlexboxLayoutParams() =
        FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.MATCH_PARENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Half the row width per tile gives two tiles per flexbox line.
            flexBasisPercent = 0.5f
        }

    private fun addSummary(votes: Int) {
        setVotesSummary(votes)
        this.addView(summaryTextView)
    }

    /**
     * A null poll leaves the view empty after the clear.
     */
    fun bindPoll(threadId: String, postId: String, poll: Poll?, isMainPostModerated: Boolean) {
        this.removeAllViews()

        answerBars.clear()
        poll?.let {
            addQuestion(it.question)
            addAnswers(threadId, postId, it, isMainPostModerated)
            addSummary(it.totalVotes)
        }
    }

    fun setOnClickCallback(callback: ((
        threadId: String,
        postId: String,
        poll: Poll,
        answerId: String
    ) -> Unit)?) {
        onClickCallback = callback
    }

    fun setImageLoader(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }

    fun setImageOptimizer(imageOptimizer: ImageOptimizer) {
        this.imageOptimizer = imageOptimizer
    }

    fun setSelectedAnswerColor(@ColorInt selectedAnswerColor: Int) {
        this.selectedAnswerColor = selectedAnswerColor
    }

    /**
     * Integer division truncates, so 1 of 3 votes gives 33 and 2 of 3 gives 66, and shares can sum
     * below 100. A zero total returns 0 rather than dividing by zero.
     */
    private fun percentage(answerVotes: Int, totalVotes: Int): Int =
        if (answerVotes != 0 && totalVotes != 0) (answerVotes * 100 / totalVotes) else 0

    private fun setVotesSummary(votes: Int) {
        // The count both picks the plural form and fills it in.
        summaryTextView.text = context.resources.getQuantityString(PluralsRes.votesCount, votes, votes)
        summaryTextView.id = IdRes.pollSummary
    }

    /**
     * Relies on the new poll listing the same answers in the same order as at bind time. Each tile
     * animates from its stored percentage to the new one with results shown, and loses its click
     * listener, so no second vote is sent.
     */
    private fun updateAnswers(poll: Poll) {
        poll.answers.forEachIndexed { index, answer ->
            answerBars[index].run {
                val percentage = percentage(answer.votes, poll.totalVotes)

                // Positional flags: results shown, selected when the answer matches the new vote,
                // animated.
                setAnswer(
                    answer.text,
                    percentage,
                    true,
                    answer.id == poll.userVote,
                    true
                )

                setOnClickListener(null)
            }
        }
        // Refreshes only the summary text; the question and tile views stay in place.
        setVotesSummary(poll.totalVotes)
    }
}
