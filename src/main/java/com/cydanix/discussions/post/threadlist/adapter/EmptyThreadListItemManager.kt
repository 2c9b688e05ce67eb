/*
 * Shows the empty state of a thread list as a text and a button styled by the theme decorator, and
 * calls clickCallback when the row is tapped. The manager claims only EmptyThreadListItem,
 * inflates the empty layout and creates one holder per view. The holder subscribes to clicks in
 * bind and disposes of that subscription in recycle.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import io.reactivex.disposables.Disposable

class EmptyThreadListItemManager(
        val themeDecorator: DiscussionThemeDecorator,
        val clickCallback: () -> Unit
) : ViewHolderManager<EmptyThreadListItem>() {

    override fun getLayout(): Int = R.layout.view_empty_thread_list

    override fun handles(item: Any?): Boolean = item is EmptyThreadListItem

    override fun createViewHolder(view: View): BaseViewHolder<EmptyThreadListItem> =
            EmptyThreadListViewHolder(view)

    /**
     * Finds and styles its views once at creation, so bind only has to attach the click listener.
     */
    private inner class EmptyThreadListViewHolder(view: View) :
            BaseViewHolder<EmptyThreadListItem>(view) {

        private var disposable: Disposable? = null
        private val text: TextView
        private val button: TextView

        init {
            text = itemView.findViewById(R.id.empty_thread_list_text)
            button = itemView.findViewById(R.id.empty_thread_list_button)
            themeDecorator.decorateEmptyThreadListItem(text, button)
        }

        override fun bind(item: EmptyThreadListItem) {
            // The whole row is observed, not just the button, so a tap anywhere invokes
            // clickCallback.
            disposable = itemView.clicks().subscribe {
                clickCallback()
            }
        }

        // Dropping the subscription here means a recycled view no longer fires this item's
        // callback.
        override fun recycle() {
            disposable?.dispose()
            disposable = null
        }
    }
}
