/*
 * Supplies the kotlinx.coroutines Main, IO and Default dispatchers through SchedulerProvider; each
 * getter returns the same instance every call.
 */
package app.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultSchedulerProvider : SchedulerProvider {

    private val mainScheduler: CoroutineDispatcher = Dispatchers.Main
    private val ioScheduler: CoroutineDispatcher = Dispatchers.IO
    private val computationScheduler: CoroutineDispatcher = Dispatchers.Default

    override fun ioScheduler() = ioScheduler
    override fun computationScheduler() = computationScheduler
    override fun mainScheduler() = mainScheduler
}
