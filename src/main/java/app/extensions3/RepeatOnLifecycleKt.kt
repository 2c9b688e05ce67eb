/*
 * Adds repeatOnLifecycle to LifecycleOwner and Lifecycle; the owner version only delegates. The
 * Lifecycle version registers an observer on the main thread. The observer launches block in the
 * caller's coroutine scope while the state is at least the target, and cancels it when the state
 * falls below. The call then suspends until the lifecycle is DESTROYED.
 */
package app.extensions3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Runs [block] each time the lifecycle reaches [state] and cancels it when the lifecycle drops
 * below; returns once the lifecycle is destroyed (the lifecycle library of this build has no
 * repeatOnLifecycle yet).
 */
suspend fun LifecycleOwner.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    lifecycle.repeatOnLifecycle(state, block)

suspend fun Lifecycle.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // Returns at once on a destroyed lifecycle, so the suspension below is never entered.
    if (currentState == Lifecycle.State.DESTROYED) return
    coroutineScope {
        // Main.immediate because LifecycleRegistry requires addObserver and removeObserver on the
        // main thread.
        withContext(Dispatchers.Main.immediate) {
            var job: Job? = null
            var observer: LifecycleEventObserver? = null
            try {
                // Suspends until the observer sees DESTROYED; cancelling the caller also ends it
                // and runs finally.
                suspendCancellableCoroutine<Unit> { cont ->
                    observer = LifecycleEventObserver { _, _ ->
                        if (currentState.isAtLeast(state)) {
                            // The null check stops a second launch when several events arrive
                            // above state, e.g. ON_START then ON_RESUME with state STARTED;
                            // launching in the outer scope makes block a child of the caller.
                            if (job == null) job = this@coroutineScope.launch(block = block)
                        } else {
                            job?.cancel()
                            job = null
                        }
                        // isActive keeps later events from resuming twice.
                        if (currentState == Lifecycle.State.DESTROYED && cont.isActive) cont.resume(Unit)
                    }
                    addObserver(observer!!)
                }
            } finally {
                // Cancels a running block and unregisters the observer on both normal return and
                // cancellation.
                job?.cancel()
                observer?.let { removeObserver(it) }
            }
        }
    }
}
