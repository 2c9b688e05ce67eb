package app.scheduling

import concurrency.Scheduler

/**
 * Callers get their schedulers through this interface instead of reaching for static factories.
 */
interface SchedulerProvider {
    fun ioScheduler(): Scheduler
    fun computationScheduler(): Scheduler
    fun mainScheduler(): Scheduler
}
