/*
 * Koin factory that satisfies the PlatformInfo binding with an AppInfoProvider built from the
 * Android context registered with Koin.
 */
package app.di18

import app.device.PlatformInfo
import appsupport.AppInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlatformInfoFactory : Function2<Scope, ParametersHolder, PlatformInfo> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AppInfoProvider(scope.androidContext())
}
