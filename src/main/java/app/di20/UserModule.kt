/*
 * Registers Koin factories for Google sign-in client ids, the Google account manager and the
 * sign-up response handler, which also receives the Android resources.
 */
package app.di20

import app.googlesignin.GoogleAccountManager
import app.googlesignin.GoogleClientIds
import app.signup2.SignUpResponseHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val userModule = module {

    factory { GoogleClientIds(true) }

    factory { GoogleAccountManager(get(), get()) }

    factory {
        SignUpResponseHandler(
            get(),
            get(),
            androidContext().resources,
            get(),
            get(),
            get(),
        )
    }
}
