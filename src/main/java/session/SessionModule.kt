package session

import app.theme3.DarkModeChecker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val sessionModule = module {
	factory<DarkModeChecker> { DarkModeChecker(androidContext()) }
    factory<MobileUrlRewriter> { MobileUrlRewriter(get()) }
    // Factory builds a fresh instance on each injection. The arguments are resolved by type in
    // constructor order.
    factory<SessionCookieUpdater> { SessionCookieUpdater(get(), get(), get()) }
    // One per process: the Application sets the signed-in user id on it as the user changes.
    single { SessionManager() }
}
