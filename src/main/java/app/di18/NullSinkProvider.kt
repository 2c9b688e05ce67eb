/*
 * Returns the NullSink object itself, so each resolution hands back the same instance.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import links.NullSink

internal class NullSinkProvider : Function2<Scope, ParametersHolder, NullSink> {
    override fun invoke(scope: Scope, params: ParametersHolder): NullSink {
        return NullSink
    }
}
