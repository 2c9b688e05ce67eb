/*
 * Declares getters for the coroutine dispatchers used for main-thread, I/O and computation work.
 */
package app.scheduling

import kotlinx.coroutines.CoroutineDispatcher

interface SchedulerProvider {
    fun ioScheduler(): CoroutineDispatcher
    fun computationScheduler(): CoroutineDispatcher
    fun mainScheduler(): CoroutineDispatcher
}
