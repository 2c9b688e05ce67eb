/*
 * Serves PlaybackSource by reusing the container's SignOutTask; the cast throws ClassCastException
 * unless that object also implements PlaybackSource.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.logout.SignOutTask
import app.auth.PlaybackSource

internal class PlaybackSourceProvider : Function2<Scope, ParametersHolder, PlaybackSource> {


    override fun invoke(scope: Scope, params: ParametersHolder): PlaybackSource {
        return scope.get<SignOutTask>(SignOutTask::class, null, null) as PlaybackSource
    }
}
