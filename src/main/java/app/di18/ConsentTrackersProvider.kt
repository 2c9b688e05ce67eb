/*
 * Creates ConsentTrackers from the Android context, the opt-in preferences, a fixed true flag and
 * the tracker adapter, all taken from the Koin scope.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

import app.analytics4.ConsentTrackers
import optin.OptInPreferences
import tracking3.WikiaTrackerAdapter

internal class ConsentTrackersProvider : Function2<Scope, ParametersHolder, ConsentTrackers> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConsentTrackers {
        // Argument order must match the ConsentTrackers constructor; the Boolean is hardcoded, so
        // every instance built here gets true.
        return ConsentTrackers(
            scope.androidContext(),
            scope.get<OptInPreferences>(OptInPreferences::class, null, null),
            true,
            scope.get<WikiaTrackerAdapter>(WikiaTrackerAdapter::class, null, null)
        )
    }
}
