/*
 * Shows the poll row that adds another text option, sending PollCreationAction.AddTextOption to
 * the listener given to the constructor on each tap of its add_text_option view. Each bind
 * subscribes to those clicks and keeps the subscription in the holder's CompositeDisposable, which
 * recycle clears before the holder is reused.
 */
package com.cydanix.discussions.post.creation.poll.adapter

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.post.creation.poll.PollCreationAction
import com.cydanix.discussions.post.creation.poll.model.AddTextRow
import io.reactivex.disposables.CompositeDisposable

class AddTextRowManager(private val actionListener: (PollCreationAction) -> Unit) :
    ViewHolderManager<AddTextRow>() {

    override fun getLayout() = R.layout.item_poll_add_text_row

    override fun createViewHolder(view: View): BaseViewHolder<AddTextRow> = AddTextRowViewHolder(view)

    override fun handles(item: Any?) = item is AddTextRow

    private inner class AddTextRowViewHolder(view: View) : BaseViewHolder<AddTextRow>(view) {

        private val addTextOption: View = view.findViewById(R.id.add_text_option)

        private val disposables = CompositeDisposable()

        override fun bind(item: AddTextRow) {

            addTextOption
                    .clicks()
                    .subscribe {
                        actionListener(PollCreationAction.AddTextOption)
                    }
                    .addTo(disposables)
        }

        override fun recycle() {
            // clear disposes the held subscriptions but leaves the container usable, so the next
            // bind can add to it again.
            disposables.clear()
        }
    }
}
