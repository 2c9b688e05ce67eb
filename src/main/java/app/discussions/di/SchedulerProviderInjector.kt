/*
 * Resolves SchedulerProvider from Koin only when invoked, with the qualifier and parameters
 * captured at construction.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import com.midelin.core.scheduler.SchedulerProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * Each invoke repeats the lookup; any instance sharing comes from the Koin definition.
 */
class SchedulerProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SchedulerProvider> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SchedulerProvider = callbacks.getKoin().get(SchedulerProvider::class, qualifier, parameters)
}
