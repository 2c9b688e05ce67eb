/*
 * Creates a new StatusBarInsets with its no-argument constructor each time this definition is
 * resolved.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.core.StatusBarInsets

internal class StatusBarInsetsProvider : Function2<Scope, ParametersHolder, StatusBarInsets> {
    override fun invoke(scope: Scope, params: ParametersHolder): StatusBarInsets {
        return StatusBarInsets()
    }
}
