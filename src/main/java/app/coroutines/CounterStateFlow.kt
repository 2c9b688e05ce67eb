package app.coroutines

import kotlinx.coroutines.flow.h0_2
import kotlinx.coroutines.flow.z_2
import mx.e_2

// Replays only the latest Int; reads and updates of it happen under the instance lock.
internal class CounterStateFlow(initialValue: Int) : z_2<Int>(1, Int.MAX_VALUE, e_2.DROP_OLDEST), h0_2<Int> {
    init {
        c(initialValue)
    }

    override val value: Int
        get() = synchronized(this) { M() as Int }

    /**
     * Read and write share the instance lock, so concurrent deltas cannot overwrite each other.
     */
    fun tryAddDelta(delta: Int) = synchronized(this) { c((M() as Int) + delta) }
}
