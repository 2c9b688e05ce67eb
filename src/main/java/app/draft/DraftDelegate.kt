/*
 * Shows draft payloads as list rows. The delegate accepts only DraftPayload items, inflates
 * item_draft and hands each row to a holder. The holder fills in the title, the content preview, a
 * relative timestamp and a type icon, and forwards clicks to the listener together with the
 * draft's index and funnel. Each bind opens click subscriptions that the next unbind clears.
 */
package app.draft

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.draft.DraftPayload
import io.reactivex.disposables.CompositeDisposable
import app.core.RelativeTimes
import com.midelin.app.R
import app.ui.extensions.empty
import java.util.Date

class DraftDelegate(private val listener: DraftActionListener) : DelegateAdapter<DraftPayload>() {

    override fun getLayoutId(): Int {
        return R.layout.item_draft
    }

    override fun isForViewType(item: Any?): Boolean {
        return item is DraftPayload
    }

    override fun createViewHolder(view: View): BaseViewHolder<DraftPayload> {
        return DraftViewHolder(view)
    }

    private inner class DraftViewHolder(view: View) : BaseViewHolder<DraftPayload>(view) {

        /**
         * clear() disposes the subscriptions of the previous bind but keeps the container usable,
         * so the same holder can subscribe again after it is recycled.
         */
        private val subscriptions = CompositeDisposable()

        private val context: Context = view.context

        private val titleView: TextView = itemView.findViewById(R.id.draft_title)
        private val timestampView: TextView = itemView.findViewById(R.id.draft_timestamp)
        private val contentView: TextView = itemView.findViewById(R.id.draft_content)
        private val typeIconView: ImageView = itemView.findViewById(R.id.draft_type_icon)
        private val deleteView: ImageView = itemView.findViewById(R.id.delete_draft)

        override fun unbind() {
            subscriptions.clear();
        }

        /**
         * bindTitle runs first, so a QUIZ payload fails with IllegalArgumentException before any
         * other view is touched.
         */
        override fun bind(item: DraftPayload) {
            bindTitle(item)
            bindContent(item)

            // lastChange is read as epoch milliseconds, because that is what Date(Long) expects.
            timestampView.text = RelativeTimes.formatRelativeTime(itemView.context, Date(item.lastChange))
            // Only POLL gets its own icon; LINK, IMAGE and TEXT all show the post icon.
            val iconRes = when (item.funnel) {
                Funnel.POLL -> R.drawable.ic_draft_poll
                else -> R.drawable.ic_draft_post
            }
            typeIconView.setImageDrawable(ContextCompat.getDrawable(context, iconRes))

            // Both lambdas capture this item, so clicks report its index and funnel until unbind
            // clears them.
            subscriptions.addAll(
                    deleteView.clicks().subscribe { listener.onDraftDeleted(item.index, item.funnel) },
                    itemView.clicks().subscribe { listener.onDraftClicked(item.index, item.funnel) }
            )
        }

        private fun bindContent(item: DraftPayload) {
            contentView.text = when (item.funnel) {
                Funnel.QUIZ -> throw IllegalArgumentException("Quiz handled in WebView")
                // The first answer's text is the preview. Plain let, not ?.let, lets a null from a
                // missing poll, an empty answer list or a null text reach the check, which then
                // picks the placeholder.
                Funnel.POLL -> item.poll?.answers?.firstOrNull()?.text.let { text ->
                    when (text.isNullOrEmpty()) {
                        true -> context.getString(R.string.draft_empty_poll_content)
                        else -> text
                    }
                }
                Funnel.LINK -> when (item.content.isNullOrEmpty()) {
                    true -> context.getString(R.string.draft_empty_link_content)
                    else -> item.content
                }
                // Image drafts show no body text.
                Funnel.IMAGE -> String.empty
                Funnel.TEXT -> when (item.content.isNullOrEmpty()) {
                    true -> context.getString(R.string.draft_empty_text_content)
                    else -> item.content
                }
            }
        }

        private fun bindTitle(item: DraftPayload) {
            titleView.text = when (item.funnel) {
                Funnel.QUIZ -> throw IllegalArgumentException("Quiz handled in WebView")
                // This uses isNullOrEmpty, so a whitespace-only question is shown as it is, while
                // the other funnels treat a blank title as missing.
                Funnel.POLL -> when (item.poll?.question.isNullOrEmpty()) {
                    true -> context.getString(R.string.draft_empty_title)
                    else -> item.poll?.question
                }
                Funnel.LINK, Funnel.TEXT -> when (item.title.isNullOrBlank()) {
                    true -> context.getString(R.string.draft_empty_title)
                    else -> item.title
                }
                // Image drafts have their own placeholder title instead of the shared empty title.
                Funnel.IMAGE -> when (item.title.isNullOrBlank()) {
                    true -> context.getString(R.string.draft_empty_image_title)
                    else -> item.title
                }
            }
        }
    }
}
