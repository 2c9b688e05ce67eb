/*
 * List delegate for EmptyRow items whose add_text_option view reports clicks as
 * PollAction.AddRowAction. Subscriptions live only between bind and unbind.
 */
package app.pairrow

import android.view.View
import app.discussions.post.PollAction
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import ui.rows.EmptyRow
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable

internal class AddTextOptionDelegate(
    private val actionListener: (PollAction) -> Unit
) : DelegateAdapter<EmptyRow>() {

    override fun getLayoutId(): Int = R.layout.item_poll_add_text_row

    override fun createViewHolder(view: View): BaseViewHolder<EmptyRow> = AddTextOptionViewHolder(view)

    override fun isForViewType(item: Any): Boolean = item is EmptyRow

    inner class AddTextOptionViewHolder(view: View) : BaseViewHolder<EmptyRow>(view) {

        private val addTextView: View = view.findViewById(R.id.add_text_option)
        private val disposables = CompositeDisposable()

        override fun unbind() {
            // Clearing keeps the composite reusable for the next bind and stops clicks on a
            // recycled holder from reaching the listener.
            disposables.clear()
        }

        override fun bind(item: EmptyRow) {
            // Only this child view is observed, so taps outside it do nothing.
            addTextView.clicks().subscribe {
                actionListener(PollAction.AddRowAction)
            }.addTo(disposables)
        }

    }
}
