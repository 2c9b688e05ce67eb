/*
 * Binds DraftPayload items into item_draft rows for the shared recycler Adapter. handles picks out
 * payloads, and createViewHolder wraps each row view in a DraftViewHolder. bind fills the title,
 * content, relative timestamp and funnel icon, then subscribes to taps on the row and on its
 * remove icon, passing the item's index and funnel to the listener. recycle clears those
 * subscriptions, and each holder keeps its own disposables container.
 */
package com.cydanix.discussions.draft.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.StringUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.draft.DraftPayload

import io.reactivex.disposables.CompositeDisposable

import java.util.Date

class DraftItemManager(private val onDraftClickedListener: OnDraftClickedListener) : ViewHolderManager<DraftPayload>() {

    override fun getLayout() = R.layout.item_draft

    override fun createViewHolder(view: View): BaseViewHolder<DraftPayload> = DraftViewHolder(view)

    override fun handles(item: Any?): Boolean = item is DraftPayload

    private inner class DraftViewHolder(private val view: View) : BaseViewHolder<DraftPayload>(view) {
        /**
         * Holds the two click subscriptions that each bind adds, until recycle clears them.
         */
        private val disposables = CompositeDisposable()

        private val context: Context = view.context
        private val title: TextView = itemView.findViewById(R.id.draft_title)
        private val timestamp: TextView = itemView.findViewById(R.id.draft_timestamp)
        private val content: TextView = itemView.findViewById(R.id.draft_content)
        private val icon: ImageView = itemView.findViewById(R.id.draft_type_icon)
        private val options: ImageView = itemView.findViewById(R.id.delete_draft)

        override fun bind(item: DraftPayload) {
            setTitle(item)
            setContent(item)
            // lastChange is read as epoch milliseconds, since Date(Long) takes milliseconds.
            timestamp.text = StringUtils.getRelativeTimeSpanString(view.context, Date(item.lastChange))
            // Only POLL gets the poll icon, and every other funnel shows the post icon.
            icon.setImageDrawable(
                when (item.funnel) {
                    Funnel.POLL -> ContextCompat.getDrawable(context, R.drawable.ic_poll)
                    else -> ContextCompat.getDrawable(context, R.drawable.ic_post)
                }
            )
            // Each subscription captures this bind's item, so the listener receives that item's
            // index and funnel.
            disposables.addAll(
                options.clicks()
                    .subscribe { onDraftClickedListener.onDraftRemoveClicked(item.index, item.funnel) },
                view.clicks()
                    .subscribe { onDraftClickedListener.onDraftClicked(item.index, item.funnel) }
            )
        }

        private fun setTitle(item: DraftPayload) {
            // Missing text falls back to a placeholder. A POLL question made only of spaces counts
            // as present because it is checked with isNullOrEmpty, while a blank LINK, TEXT or
            // IMAGE title gets the placeholder.
            title.text =
                when (item.funnel) {
                    Funnel.POLL -> {
                        val question = item.poll?.question
                        if (question.isNullOrEmpty()) context.getString(R.string.drafts_no_title) else question
                    }
                    Funnel.LINK, Funnel.TEXT -> if (item.title.isNullOrBlank()) context.getString(R.string.drafts_no_title) else item.title
                    Funnel.IMAGE -> if (item.title.isNullOrBlank()) context.getString(R.string.drafts_no_caption) else item.title
                    // A QUIZ draft must not reach this adapter, because binding one throws.
                    Funnel.QUIZ -> throw IllegalArgumentException("Quiz handled in WebView")
                }
        }

        private fun setContent(item: DraftPayload) {
            content.text =
                when (item.funnel) {
                    Funnel.POLL -> {
                        // Only the first answer is shown. A poll with no answers, or one whose
                        // first answer has null or empty text, shows the no-answers placeholder.
                        val answer = item.poll?.answers?.firstOrNull()?.text
                        if (answer.isNullOrEmpty()) context.getString(R.string.drafts_no_answers) else answer
                    }
                    Funnel.LINK -> if (item.content.isNullOrEmpty()) context.getString(R.string.drafts_no_url) else item.content
                    Funnel.TEXT -> if (item.content.isNullOrEmpty()) context.getString(R.string.drafts_no_description) else item.content
                    // IMAGE drafts show no content line, only the caption set in setTitle.
                    Funnel.IMAGE -> String.EMPTY
                    Funnel.QUIZ -> throw IllegalArgumentException("Quiz handled in WebView")
                }
        }

        override fun recycle() {
            // clear disposes the click subscriptions but leaves the container usable for the next
            // bind, unlike dispose.
            disposables.clear()
        }
    }
}
