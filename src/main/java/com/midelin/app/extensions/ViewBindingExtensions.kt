package com.midelin.app.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Views looked up by id on first use: from the activity's content, the fragment's view, the view
 * itself or the holder's item view. A missing view fails with the id it was looked up by.
 */
fun <V : View> Activity.bindView(@IdRes id: Int): Lazy<V> = viewLazy(id) { findViewById(id) }

fun <V : View> Fragment.bindView(@IdRes id: Int): Lazy<V> = viewLazy(id) { requireView().findViewById(id) }

fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = viewLazy(id) { findViewById(id) }

fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): Lazy<V> = viewLazy(id) { itemView.findViewById(id) }

private fun <V : View> viewLazy(id: Int, finder: () -> V?): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { finder() ?: throw IllegalStateException("View ID $id not found.") }
