/*
 * Registers every ReceiverRegister against the application when the observed lifecycle reaches
 * ON_START and unregisters them on ON_STOP, ignoring all other events.
 */
package com.midelin.kmm.gdpr.data.onetrust

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import receivers.ReceiverRegister

class OneTrustApplicationObserver(
    private val application: Application,
    private val receiverRegisters: List<ReceiverRegister>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> receiverRegisters.forEach { it.register(application) }
            // Unregistering uses the same application instance that register received, so each
            // start and stop pair targets one context.
            Lifecycle.Event.ON_STOP -> receiverRegisters.forEach { it.unregister(application) }
            else -> Unit
        }
    }
}
