/*
 * RecyclerView adapter that shows a mixed list by handing each item to a DelegateAdapter.
 * Delegates are sorted by priority once. getItemViewType picks the first delegate that takes an
 * item. onCreateViewHolder finds a delegate again by that view type, inflates its layout and
 * builds the holder. setItems diffs the new list against the old one and dispatches the changes.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler adapter that hands each item to the delegate that takes it (the highest priority
 * first); that delegate's view type, layout and holder are used for the row.
 */
class CategoryListAdapter(delegates: List<DelegateAdapter<*>>) :
    RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * The sort is stable, so among delegates of equal priority the one given earlier is asked
     * first.
     */
    private val delegates = delegates.sortedByDescending { it.priority }

    var items: List<Any> = emptyList()
        private set

    /**
     * Shows the given items. Rows are matched by adapter id (list items) or equality, and
     * rebound when the items differ.
     */
    fun setItems(newItems: List<Any?>) {
        val oldItems = items
        // Nulls are dropped first. items is replaced before the diff runs, so the callback reads
        // the old list from oldItems.
        items = newItems.filterNotNull()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val old = oldItems[oldPosition]
                val new = items[newPosition]
                return if (old is ListItem && new is ListItem) old.adapterId == new.adapterId else old == new
            }
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == items[newPosition]
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegateFor(items[position]).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val delegate = delegates.firstOrNull { it.viewType == viewType }
            ?: throw IllegalStateException("No delegate for view type $viewType")
        val view = LayoutInflater.from(parent.context).inflate(delegate.layoutId, parent, false)
        @Suppress("UNCHECKED_CAST")
        return delegate.createViewHolder(view) as BaseViewHolder<Any>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
        holder.recycle()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Sets each view type's spare-row limit when the adapter is attached, e.g. 5 per type
        // unless a delegate overrides getPoolSize.
        delegates.forEach { recyclerView.recycledViewPool.setMaxRecycledViews(it.viewType, it.poolSize) }
    }

    private fun delegateFor(item: Any): DelegateAdapter<*> =
        delegates.firstOrNull { it.isForViewType(item) }
            ?: throw IllegalStateException("No delegate takes $item")
}
