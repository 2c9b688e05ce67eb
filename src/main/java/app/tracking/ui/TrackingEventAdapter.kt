/*
 * Shows HitQueue.HitEvent items in a delegate-based list. The adapter claims any HitEvent and
 * supplies the item_tracking_event layout. Its view holder fills one line with the event name and
 * one with the date. The name comes from a formatted string resource passed through HtmlConverter,
 * so those resources may carry HTML markup.
 */
package app.tracking.ui

import android.view.View
import android.widget.TextView
import app.core.HtmlConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import com.midelin.app.R.id as ViewIds
import java.text.DateFormat
import java.util.Locale
import tracking3.HitQueue

class TrackingEventAdapter : DelegateAdapter<HitQueue.HitEvent>() {

    /**
     * Created once per adapter with the default locale at that moment, and shared by every row it
     * binds.
     */
    private val dateFormat = DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT,
        Locale.getDefault(),
    )

    override fun getLayoutId(): Int = R.layout.item_tracking_event

    override fun createViewHolder(view: View): BaseViewHolder<HitQueue.HitEvent> {
        return EventViewHolder(view)
    }

    override fun isForViewType(item: Any?): Boolean {
        // Matches HitEvent itself, not just its Screen or Action subtypes.
        return item is HitQueue.HitEvent
    }

    private inner class EventViewHolder(itemView: View) :
        BaseViewHolder<HitQueue.HitEvent>(itemView) {

        /**
         * Both views are looked up once per holder, not on each bind.
         */
        private val eventName: TextView = itemView.findViewById(ViewIds.event_name)
        private val date: TextView = itemView.findViewById(ViewIds.date)

        override fun bind(item: HitQueue.HitEvent) {
            // Only Screen and Action have a layout string. Any other HitEvent subtype
            // throws here, so a new subtype needs its own branch.
            val builder = when (item) {
                is HitQueue.HitEvent.Screen -> itemView.context.getString(
                    R.string.screen_event,
                    item.name,
                )
                is HitQueue.HitEvent.Action -> itemView.context.getString(
                    R.string.action_event,
                    item.action,
                    item.category,
                    item.label,
                )
                else -> throw IllegalStateException()
            }

            eventName.text = HtmlConverter.fromHtml(builder)
            date.text = dateFormat.format(item.createdAt)
        }
    }
}
