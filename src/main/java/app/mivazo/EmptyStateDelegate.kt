/*
 * An adapter delegate for the empty state. The message text and the visibility of the
 * view-all-posts button depend on whether the profile is the current user's, and taps on the
 * button go to the supplied callback. Click subscriptions live in a per-holder CompositeDisposable
 * that unbind clears.
 */
package app.mivazo

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.extensions.bindView
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

class EmptyStateDelegate(
    private val isCurrentUserProfile: Boolean,
    private val viewAllPostsClickCallback: (Unit) -> Unit
) : DelegateAdapter<EmptyStateItem>() {

    override fun getLayoutId() = R.layout.item_recent_activity_empty_state

    override fun createViewHolder(view: View): BaseViewHolder<EmptyStateItem> = EmptyStateViewHolder(view)

    override fun isForViewType(item: Any?) = (item is EmptyStateItem)

    private inner class EmptyStateViewHolder(view: View) :
        BaseViewHolder<EmptyStateItem>(view) {

        private val message: TextView by bindView(R.id.recent_activity_empty_state_message)
        private val viewAllPostsButton: View by bindView(R.id.recent_activity_view_all_posts)
        private val disposables = CompositeDisposable()

        override fun unbind() {
            disposables.clear()
        }

        override fun bind(item: EmptyStateItem) {
            message.setText(if (isCurrentUserProfile) R.string.current_user_no_activity else R.string.other_user_no_activity)
            // The button shows only when the profile belongs to the current user and the item also
            // asks for it; for example, another user's profile with hasViewAllPostsButton set to
            // true still hides it.
            viewAllPostsButton.setVisibleOrGone(isCurrentUserProfile && item.hasViewAllPostsButton)
            // button clicks
            viewAllPostsButton.clicks().subscribe(viewAllPostsClickCallback).addTo(disposables)
        }
    }
}
