package app.list

/**
 * A view holder that lets go of what it holds when its list recycles it.
 */
interface RecyclableViewHolder {
    fun recycle()
}
