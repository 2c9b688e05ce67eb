/*
 * Koin wiring where the router is a singleton also served as the handler.
 */
package app.navigation

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

internal val navigationModule = module {
    single { NavigationRouter() }
    single<NavigationHandler> { get<NavigationRouter>() }

    // Factory builds a fresh view model per request, each listening to the one shared router.
    factory { NavigationViewModel(get(), get(), get(), get(), androidApplication()) }
}
