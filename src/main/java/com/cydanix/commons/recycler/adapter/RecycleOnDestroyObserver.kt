package com.cydanix.commons.recycler.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * When its lifecycle ends, detaches the list's adapter, so every holder is recycled and drops
 * its subscriptions.
 */
class RecycleOnDestroyObserver(private val recyclerView: RecyclerView) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            recyclerView.adapter = null
            source.lifecycle.removeObserver(this)
        }
    }
}
