/*
 * Provides the post list's view holder for a Thread whose counter data is present and not expired,
 * delegating all rendering to ThreadCounterViewHolder. handles() selects the item, getLayout()
 * supplies the layout that createViewHolder() wraps, and each holder builds one delegate from the
 * manager's constructor arguments. Each bind forwards the thread and then hides the share button,
 * and recycle forwards to the delegate.
 */
package com.cydanix.discussions.post.postlist.adapter

import android.view.View
import app.discussions.tracking.DiscussionsTracker

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.threadlist.adapter.ThreadCounterViewHolder
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.theme.DiscussionThemeDecorator

/**
 * Wrapper around ThreadCounterViewHolder for threads with a counter that has not expired.
 */
class FirstThreadCounterViewHolderManager(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<ViewHolderManager<AdapterItem>>,
    private val onThreadClickedListener: OnThreadClickedListener?,
    private val onThreadOptionClickedListener: OnThreadOptionClickedListener,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val themeDecorator: DiscussionThemeDecorator,
    private val counterDecorator: CounterDecorator,
    private val countdownEndCallback: (CounterDecorator.CounterTrackingData) -> Unit
) : ViewHolderManager<Thread>() {

    override fun getLayout(): Int = R.layout.first_thread_counter_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<Thread> = ThreadCounterItemViewHolder(view)

    /**
     * Null counterData fails both checks, and counterData with isExpired true also returns false,
     * so such threads fall to FirstThreadViewHolderManager instead.
     */
    override fun handles(item: Any) = item is Thread && item.counterData !== null && item.counterData?.isExpired == false

    /**
     * Inner, so the delegate can take the manager's pool, listeners, decorators and callback
     * straight from its fields.
     */
    private inner class ThreadCounterItemViewHolder(view: View) : BaseViewHolder<Thread>(view) {
        /**
         * adapterPosition is read on each bind, not once when the holder is created.
         */
        private val viewHolder = ThreadCounterViewHolder(
            itemView,
            { adapterPosition },
            sharedPool,
            sectionManagers,
            onThreadClickedListener,
            onThreadOptionClickedListener,
            trackingContext,
            themeDecorator,
            counterDecorator,
            countdownEndCallback
        )

        /**
         * The share button is hidden after the delegate's bind, so this call has the last word on
         * its visibility.
         */
        override fun bind(item: Thread) {
            viewHolder.bind(item)
            viewHolder.setShareButtonVisibility(false)
        }

        /**
         * Releases whatever the delegate holds so the holder can be reused for another thread.
         */
        override fun recycle() {
            viewHolder.recycle()
        }
    }
}
