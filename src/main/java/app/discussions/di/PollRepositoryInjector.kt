package app.discussions.di

import android.content.ComponentCallbacks
import polls.PollRepository

/**
 * Holds the lookup inputs only; every invoke resolves PollRepository again using those same
 * inputs.
 */
class PollRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<PollRepository> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): PollRepository = iy.a_2.a(callbacks).g(PollRepository::class, qualifier, parameters)
}
