package app.di18

import app.analytics4.ConsentTrackers
import optin.OptInPreferences
import tracking3.TrackerAdapter

internal class ItemSourceProvider : Function2<bz.a_2, yy.a_2, ConsentTrackers> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): ConsentTrackers {
        // Arguments are positional and follow the ConsentTrackers constructor. The third one, a
        // boolean, is always true here.
        return ConsentTrackers(
            jy.b_2.b(scope),
            scope.g<OptInPreferences>(OptInPreferences::class, null, null),
            true,
            scope.g<TrackerAdapter>(TrackerAdapter::class, null, null)
        )
    }
}
