/*
 * Releases click subscriptions held by view holders in a recycler, either through a lifecycle
 * observer or by direct calls.
 */
package app.list

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.commons.recycler.adapter.RecycleOnDestroyObserver

fun AppCompatActivity.attachToActivity(recyclerView: RecyclerView) {
    lifecycle.addObserver(RecycleOnDestroyObserver(recyclerView))
}

fun Fragment.attachToFragment(recyclerView: RecyclerView) {
    // Registers on the fragment's view lifecycle, not the host activity's.
    viewLifecycleOwner.lifecycle.addObserver(RecycleOnDestroyObserver(recyclerView))
}

/**
 * Walks every adapter position, but only holders that are currently laid out are found. Null
 * results and holders that are not BaseViewHolder are skipped, and with no adapter there is
 * nothing to walk.
 */
fun disposeAll(recyclerView: RecyclerView) {
    for (i in 0 until (recyclerView.adapter?.itemCount ?: 0)) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
        (viewHolder as? BaseViewHolder<*>)?.unbind()
    }
}

/**
 * Unbinds only the holders of attached child views, and returns at once when no layout manager is
 * set.
 */
fun disposeVisible(recyclerView: RecyclerView) {
    val layoutManager = recyclerView.layoutManager ?: return
    (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
        .map { view -> recyclerView.getChildViewHolder(view) }
        .filterIsInstance<BaseViewHolder<*>>()
        .forEach { holder -> holder.unbind() }
}
