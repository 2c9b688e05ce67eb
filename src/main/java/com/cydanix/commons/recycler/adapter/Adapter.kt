package com.cydanix.commons.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler adapter that hands each item to the first manager whose handles() takes it; that
 * manager's view type, layout and holder are used for the row.
 */
class Adapter(private val managers: List<ViewHolderManager<*>>) :
    RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private var items: List<AdapterItem> = emptyList()

    /**
     * Shows the given items. Rows are matched by adapter id and rebound when the items differ.
     */
    fun call(newItems: List<AdapterItem>) {
        val oldItems = items
        items = newItems.toList()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].adapterId == items[newPosition].adapterId
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == items[newPosition]
        }).dispatchUpdatesTo(this)
    }

    fun getItems(): List<AdapterItem> = items

    /**
     * Replaces each item with what the modifier returns and rebinds the rows that changed.
     */
    fun modifyMatchingItem(modifier: AdapterItemModifier) {
        val modified = items.map { modifier.apply(it) }
        val oldItems = items
        items = modified
        modified.forEachIndexed { index, item ->
            if (item != oldItems[index]) notifyItemChanged(index)
        }
    }

    fun notifyMatchingItemChanged(matcher: AdapterItemMatcher) {
        items.forEachIndexed { index, item ->
            if (matcher.isMatching(item)) notifyItemChanged(index)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = managerFor(items[position]).viewTypeId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val manager = managers.firstOrNull { it.viewTypeId == viewType }
            ?: throw IllegalStateException("No manager for view type $viewType")
        val view = LayoutInflater.from(parent.context).inflate(manager.layout, parent, false)
        @Suppress("UNCHECKED_CAST")
        return manager.createViewHolder(view) as BaseViewHolder<Any>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
        holder.recycle()
    }

    private fun managerFor(item: Any): ViewHolderManager<*> =
        managers.firstOrNull { it.handles(item) }
            ?: throw IllegalStateException("No manager handles $item")
}
