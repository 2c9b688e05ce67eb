package com.midelin.app.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty

/**
 * Property delegates that find a view by id on first use.
 */
fun <V : View> Activity.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<V>(id) }

/**
 * A fragment's view is made anew each time it is shown, so the view is looked up in the current
 * one (a dialog fragment without a view of its own: in its dialog) on every read.
 */
fun <V : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, V> =
    ReadOnlyProperty { fragment, _ ->
        fragment.view?.findViewById<V>(id)
            ?: (fragment as? DialogFragment)?.dialog?.findViewById<V>(id)
            ?: throw IllegalStateException("View ${fragment.resources.getResourceName(id)} not found")
    }
