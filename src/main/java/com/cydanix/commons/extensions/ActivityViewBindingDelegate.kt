/*
 * The first read inflates the binding with the activity's own inflater and caches it. It also
 * registers a lifecycle observer that, on ON_DESTROY, hands the binding to justBeforeClear and
 * then clears the cache. thisRef is not used; the activity passed to the constructor supplies both
 * the inflater and the lifecycle.
 */
package com.cydanix.commons.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's binding, inflated on first read and dropped (after justBeforeClear) when the
 * activity is destroyed.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity,
    private val initializer: (LayoutInflater) -> T,
    private val justBeforeClear: (T) -> Unit
) : ReadOnlyProperty<AppCompatActivity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        // Every read after the first returns the cached binding, until destroy.
        binding?.let { return it }
        return initializer(activity.layoutInflater).also { created ->
            binding = created
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event != Lifecycle.Event.ON_DESTROY) return
                    // The callback gets the binding before the reference goes, so it can still
                    // release listeners on those views.
                    justBeforeClear(created)
                    binding = null
                }
            })
        }
    }
}
