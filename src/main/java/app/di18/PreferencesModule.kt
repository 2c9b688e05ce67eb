/*
 * Koin module that provides four preference holders as factories, so each injection creates a new
 * instance; every holder takes the dependency registered under the same named qualifier.
 */
package app.di18

import optin.OptInPreferences
import app.theme2.ThemeStorage
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.donotdisturb.DoNotDisturbPreferences
import app.di21.DevSettings

val preferencesModule =
    module {
        factory { OptInPreferences(get(named("NONREMOVABLE"))) }
        factory { DevSettings(get(named("NONREMOVABLE"))) }
        factory {
            DoNotDisturbPreferences(
                get(named("NONREMOVABLE")),
                get(),
            )
        }
        factory { ThemeStorage(get(named("NONREMOVABLE"))) }
    }
