/*
 * List delegate for FooterRow items. It inflates the add-more footer, tints its TextView's
 * compound drawables, and reports a click anywhere on the row as PollAction.AddTextAction.
 */
package app.pairrow

import android.view.View
import android.widget.TextView
import app.discussions.post.PollAction
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import app.ui.extensions.tintCompoundDrawables
import ui.rows.FooterRow
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable

internal class AddMoreDelegate(
    private val actionListener: (PollAction) -> Unit
) : DelegateAdapter<FooterRow>() {

    override fun getLayoutId(): Int = R.layout.item_add_poll_visual_row

    override fun createViewHolder(view: View): BaseViewHolder<FooterRow> = AddMoreViewHolder(view)

    override fun isForViewType(item: Any): Boolean = item is FooterRow

    inner class AddMoreViewHolder(view: View) : BaseViewHolder<FooterRow>(view) {

        private val disposables = CompositeDisposable()

        init {
            view.findViewById<TextView>(R.id.add_more).tintCompoundDrawables(
                colorResId = R.color.icon_tint
            )
        }

        override fun unbind() {
            // clear rather than dispose keeps the composite usable, so the holder can subscribe
            // again on its next bind.
            disposables.clear()
        }

        override fun bind(item: FooterRow) {
            // A new subscription is made on each bind. unbind must clear it, or clicks would fire
            // once for every past bind.
            itemView.clicks().subscribe {
                actionListener(PollAction.AddTextAction)
            }.addTo(disposables)
        }
    }
}
