/*
 * Binds the empty-state row of a recent-activity list. The message text depends on the
 * constructor's isCurrentUserProfile flag. The button's visibility depends on that flag and on the
 * item's own flag. Button clicks go to the constructor callback, and subscriptions made in bind
 * are held until recycle clears them.
 */
package com.midelin.app.profile.activity.adapter

import android.view.View
import android.widget.TextView

import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.disposables.CompositeDisposable

class EmptyStateItemManager constructor(
        private val isCurrentUserProfile: Boolean,
        private val viewAllPostsClickCallback: (Unit) -> Unit
): ViewHolderManager<EmptyStateItem>() {

    override fun getLayout() = R.layout.item_recent_activity_empty_state

    override fun handles(item: Any) = item is EmptyStateItem

    override fun createViewHolder(view: View): BaseViewHolder<EmptyStateItem> = EmptyStateItemViewHolder(view)

    private inner class EmptyStateItemViewHolder(view: View): BaseViewHolder<EmptyStateItem>(view) {

        private val message by bindView<TextView>(R.id.recent_activity_empty_state_message)
        private val viewAllPostsButton by bindView<View>(R.id.recent_activity_view_all_posts)
        private val disposables = CompositeDisposable()

        override fun bind(item: EmptyStateItem) {
            // The message depends only on whose profile it is, not on the item.
            message.setText(if (isCurrentUserProfile) R.string.current_user_no_activity else R.string.other_user_no_activity)
            // Shown only when both flags are true, so another user's profile hides the button even
            // if the item's flag is true.
            viewAllPostsButton.setVisible(isCurrentUserProfile && item.hasViewAllPostsButton)
            viewAllPostsButton.clicks()
                    .subscribe(viewAllPostsClickCallback)
                    .addTo(disposables)
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
