/*
 * Collects a flow tied to an activity's lifecycle or a fragment's view lifecycle; cancelling the
 * returned Job stops collection for good.
 */
package app.extensions3

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in the lifecycle scope that collects [flow] into [block]
 * whenever the lifecycle is at least in [lifecycleState].
 */
inline fun <T> AppCompatActivity.safelyCollectFlow(
    flow: Flow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline block: (T) -> Unit
): Job {
    return lifecycleScope.launch {
        // Cancels collection when the lifecycle drops below the state and relaunches it on return,
        // so the flow is collected anew each time.
        repeatOnLifecycle(lifecycleState) {
            flow.collect { value: T -> block(value) }
        }
    }
}

inline fun <T> Fragment.safelyCollectFlow(
    flow: Flow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline block: (T) -> Unit
): Job {
    return viewLifecycleOwner.lifecycleScope.launch {
        // Needs the fragment's view to exist; collection ends at onDestroyView.
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { value: T -> block(value) }
        }
    }
}
