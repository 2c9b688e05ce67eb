/*
 * An adapter delegate that renders a DiscussionSelectionItem as a single text row showing the
 * selected discussion and sends taps on the whole row to the callback given at construction. Each
 * holder keeps its click subscriptions in a CompositeDisposable, and unbind empties it.
 */
package app.mivazo

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import com.midelin.app.extensions.bindView
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

class DiscussionSelectionDelegate(
    private val discussionFilteredClickedCallback: (Unit) -> Unit
) : DelegateAdapter<DiscussionSelectionItem>() {

    override fun getLayoutId() = R.layout.item_discussion_selection

    override fun createViewHolder(view: View): BaseViewHolder<DiscussionSelectionItem> =
        DiscussionSelectionViewHolder(view)

    override fun isForViewType(item: Any?) = (item is DiscussionSelectionItem)

    inner class DiscussionSelectionViewHolder(view: View) :
        BaseViewHolder<DiscussionSelectionItem>(view) {

        private val selectedDiscussion: TextView by bindView(R.id.discussion_name)
        private val disposables = CompositeDisposable()

        override fun unbind() {
            disposables.clear()
        }

        // Every bind adds a fresh click subscription, so this relies on unbind having cleared the
        // previous one before the holder is bound again.
        override fun bind(item: DiscussionSelectionItem) {
            selectedDiscussion.text = item.selectedDiscussion
            // item view clicks
            itemView.clicks()
                .subscribe(discussionFilteredClickedCallback::invoke)
                .addTo(disposables)
        }
    }
}
