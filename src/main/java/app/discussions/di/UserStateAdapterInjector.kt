/*
 * Looks up UserStateAdapter in Koin only when invoked; each call repeats the lookup, so instance
 * sharing depends entirely on how the type is registered in Koin.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import com.cydanix.discussions.user.UserStateAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class UserStateAdapterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserStateAdapter> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): UserStateAdapter = callbacks.getKoin().get(UserStateAdapter::class, qualifier, parameters)
}
