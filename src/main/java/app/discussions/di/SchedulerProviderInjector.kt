package app.discussions.di

import android.content.ComponentCallbacks
import com.midelin.core.scheduler.SchedulerProvider

/**
 * Nothing is cached here: every invoke repeats the lookup with the same qualifier and parameters.
 */
class SchedulerProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<SchedulerProvider> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SchedulerProvider = iy.a_2.a(callbacks).g(SchedulerProvider::class, qualifier, parameters)
}
