package app.scheduling

import concurrency.Scheduler
import concurrency.Schedulers

/**
 * Each scheduler is looked up once at construction, and every call returns that same instance.
 */
class DefaultSchedulerProvider : SchedulerProvider {

    private val mainScheduler: Scheduler = Schedulers.main()
    private val ioScheduler: Scheduler = Schedulers.io()
    private val computationScheduler: Scheduler = Schedulers.computation()

    override fun ioScheduler() = ioScheduler
    override fun computationScheduler() = computationScheduler
    override fun mainScheduler() = mainScheduler
}
