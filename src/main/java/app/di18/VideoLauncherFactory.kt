/*
 * Koin factory that returns a new VideoLauncher and needs nothing from the scope or the
 * parameters.
 */
package app.di18

import app.video.VideoLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoLauncherFactory : Function2<Scope, ParametersHolder, VideoLauncher> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = VideoLauncher()
}
