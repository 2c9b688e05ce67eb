/*
 * Claims threads that carry an active countdown and leaves their binding to a
 * ThreadCounterViewHolder. That binder gets the shared view pool, nested section managers, click
 * and option listeners, tracking screen, theme, counter binder and countdown-end callback. This
 * section only forwards bind, and forwards recycle as unbind.
 */
package app.discussions.adapter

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
import com.midelin.app.R.layout as LayoutIds

class ThreadCounterSection(
        private val sharedPool: RecyclerView.RecycledViewPool,
        private val sectionManagers: List<DelegateAdapter<ListItem>>,
        private val threadClickedListener: ClickListener,
        private val threadOptionClickedListener: ThreadOptionListener,
        private val trackingContext: DiscussionsTracker.TrackingScreen,
        private val themeDecorator: ThemeApplier,
        private val counterDecorator: CounterBinder,
        private val countdownEndCallback: (CounterBinder.CounterTrackingData) -> Unit) : DelegateAdapter<Thread>() {

    override fun createViewHolder(view: View): BaseViewHolder<Thread> = CounterViewHolder(view)

    override fun getLayoutId(): Int = LayoutIds.thread_counter_item_layout

    /**
     * A Thread matches only if counterData is non-null and isExpired() returns false, so a thread
     * whose countdown has expired is not claimed here.
     */
    override fun isForViewType(item: Any?): Boolean = item is Thread && item.counterData != null && item.counterData?.isExpired() == false

    private inner class CounterViewHolder(view: View) : BaseViewHolder<Thread>(view) {

        /**
         * Position is passed as a lambda, so the binder reads bindingAdapterPosition when it calls
         * it rather than a value fixed at construction.
         */
        private val counterViewHolder = ThreadCounterViewHolder(view, { bindingAdapterPosition }, sharedPool, sectionManagers, threadClickedListener, threadOptionClickedListener, trackingContext,
                themeDecorator, counterDecorator, countdownEndCallback)

        override fun recycle() {
            counterViewHolder.unbind()
        }

        override fun bind(item: Thread) {
            counterViewHolder.bind(item)
        }
    }
}
