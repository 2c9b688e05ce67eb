/*
 * Draws a thread whose counter has not expired, as one delegate among the list's section adapters.
 * Each view holder wraps a ThreadCounterViewHolder built from the constructor's dependencies and
 * forwards bind and unbind to it. The type check here and the one in ThreadSection split Thread
 * items by counter state, so a given thread is drawn by only one of them.
 */
package app.discussions.postlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discussions.tracking.DiscussionsTracker
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.ListItem
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.threadlist.adapter.ThreadCounterViewHolder
import discussion.theme.ThemeApplier
import discussions.thread.CounterBinder
import listeners.ClickListener
import listeners.ThreadOptionListener
import com.midelin.app.R

class CounterThreadSection(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<DelegateAdapter<ListItem>>,
    private val onThreadClickedListener: ClickListener?,
    private val onThreadOptionClickedListener: ThreadOptionListener,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val themeDecorator: ThemeApplier,
    private val counterDecorator: CounterBinder,
    private val countdownEndCallback: (CounterBinder.CounterTrackingData) -> Unit
) : DelegateAdapter<Thread>() {

    /**
     * counterData?.isExpired() == false is false when counterData is null, so threads with no
     * counter fall through to ThreadSection.
     */
    override fun isForViewType(item: Any?) = item is Thread && item.counterData?.isExpired() == false

    override fun getLayoutId(): Int = R.layout.first_thread_counter_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<Thread> = CounterViewHolder(view)

    private inner class CounterViewHolder(view: View) : BaseViewHolder<Thread>(view) {

        // Built once per view holder; getPosition() is read on each bind, not at creation.
        private val counterViewHolder: ThreadCounterViewHolder = ThreadCounterViewHolder(
            view,
            { getPosition() },
            sharedPool,
            sectionManagers,
            onThreadClickedListener,
            onThreadOptionClickedListener,
            trackingContext,
            themeDecorator,
            counterDecorator,
            countdownEndCallback
        )

        // Forwards unbind so the inner holder can release whatever it set up for the last bound
        // thread.
        override fun unbind() = counterViewHolder.unbind()

        override fun bind(item: Thread) {
            counterViewHolder.bind(item)
            // Runs after bind so that hiding share is the last write, whatever bind itself set.
            counterViewHolder.setShareVisible(false)
        }
    }
}
