/*
 * Chooses and builds the list row for a thread whose countdown is still running, and hands all
 * binding work to ThreadCounterViewHolder. The adapter framework asks handles() which manager owns
 * an item, inflates getLayout(), and then wraps the view through createViewHolder. Each wrapper
 * forwards bind and recycle to one delegate that is built once per view.
 */
package com.cydanix.discussions.post.threadlist.adapter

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
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.theme.DiscussionThemeDecorator

class ThreadCounterViewHolderManager(
        private val sharedPool: RecyclerView.RecycledViewPool,
        private val sectionManagers: List<ViewHolderManager<AdapterItem>>,
        private val onThreadClickedListener: OnThreadClickedListener,
        private val onThreadOptionClickedListener: OnThreadOptionClickedListener,
        private val trackingContext: DiscussionsTracker.TrackingScreen,
        private val themeDecorator: DiscussionThemeDecorator,
        private val counterDecorator: CounterDecorator,
        private val countdownEndCallback: (CounterDecorator.CounterTrackingData) -> Unit
) : ViewHolderManager<Thread>() {

    override fun getLayout(): Int =
        R.layout.thread_counter_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<Thread> =
        ThreadCounterItemViewHolder(view)

    /**
     * A Thread with no counterData, or with an expired one, is rejected here and accepted by
     * ThreadViewHolderManager instead, so each Thread matches exactly one of the two managers.
     */
    override fun handles(item: Any?): Boolean =
        item is Thread && item.counterData?.isExpired?.not() ?: false

    private inner class ThreadCounterItemViewHolder(view: View) : BaseViewHolder<Thread>(view) {
        private val viewHolder: ThreadCounterViewHolder = ThreadCounterViewHolder(
                view,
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

        override fun bind(item: Thread) = viewHolder.bind(item)

        override fun recycle() = viewHolder.recycle()
    }

}
