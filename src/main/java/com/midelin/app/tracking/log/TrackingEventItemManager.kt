/*
 * Supplies a recycler list with rows that show recorded tracking events. It claims any item that
 * is an Event, inflates the item layout and binds each row with a description and a formatted
 * date. Screen events and action events are described with different string resources, and the
 * resulting text is parsed as HTML before it is shown.
 */
package com.midelin.app.tracking.log

import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.midelin.app.R
import com.midelin.app.tracking.tracker.EventStoreTracker.Event
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import app.core.HtmlConverter

import java.text.DateFormat
import java.util.Locale

class TrackingEventItemManager : ViewHolderManager<Event>() {

    /**
     * Uses the short date and time style in the device's default locale, captured when the manager
     * is created and shared by all of its rows.
     */
    private val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())

    override fun createViewHolder(view: View): BaseViewHolder<Event> =
        TrackingEventItemViewHolder(view)

    @LayoutRes
    override fun getLayout(): Int = R.layout.item_tracking_event

    override fun handles(item: Any?): Boolean = item is Event

    private inner class TrackingEventItemViewHolder(view: View) : BaseViewHolder<Event>(view) {
        private val name: TextView = itemView.findViewById(R.id.event_name)
        private val date: TextView = itemView.findViewById(R.id.date)

        public override fun bind(item: Event) {
            // Only Screen and Action are handled; any other Event subtype makes bind throw instead
            // of showing a row.
            name.text = HtmlConverter.fromHtml(when (item) {
                is Event.Screen -> itemView.context.getString(R.string.screen_event, item.name)
                is Event.Action -> itemView.context.getString(
                    R.string.action_event,
                    item.action,
                    item.category,
                    item.label
                )
                else -> throw IllegalStateException()
            })
            date.text = dateFormat.format(item.date)
        }
    }
}
