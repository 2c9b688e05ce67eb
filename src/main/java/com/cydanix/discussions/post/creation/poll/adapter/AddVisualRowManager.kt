/*
 * Shows the poll row that adds another visual row, sending PollCreationAction.AddRow to the
 * listener passed in when the user taps anywhere on the row's root view. The holder tints the
 * compound drawables of its add_more label once, when it is created. It subscribes to clicks on
 * every bind and keeps each subscription in a CompositeDisposable that recycle clears.
 */
package com.cydanix.discussions.post.creation.poll.adapter

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setCompoundDrawablesColor
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.post.creation.poll.PollCreationAction
import com.cydanix.discussions.post.creation.poll.model.AddVisualRow
import io.reactivex.disposables.CompositeDisposable

class AddVisualRowManager(private val actionListener: (PollCreationAction) -> Unit) :
    ViewHolderManager<AddVisualRow>() {

    override fun getLayout() = R.layout.item_add_poll_visual_row

    override fun createViewHolder(view: View): BaseViewHolder<AddVisualRow> = AddVisualRowViewHolder(view)

    override fun handles(item: Any?) = item is AddVisualRow

    private inner class AddVisualRowViewHolder(view: View) : BaseViewHolder<AddVisualRow>(view) {

        private val disposables = CompositeDisposable()

        /**
         * Tinting happens in init rather than in bind because the colour does not depend on the
         * bound item, so it only needs to run once per holder.
         */
        init {
            view.findViewById<TextView>(R.id.add_more).setCompoundDrawablesColor(R.color.dis_text_secondary)
        }

        override fun bind(item: AddVisualRow) {

            itemView
                    .clicks()
                    .subscribe {
                        actionListener(PollCreationAction.AddRow)
                    }
                    .addTo(disposables)
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
