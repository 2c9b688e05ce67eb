/*
 * Declares Koin factories for sign-in and login objects, each building a new instance on every
 * injection.
 */
package app.di23

import app.theme2.LocaleProvider
import com.midelin.app.login.api.AuthService
import retrofit2.Retrofit
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import signin.errors.SignInUseCase

val dataModule = module {
    factory {
        PasswordResetDialog(get())
    }

    factory {
        LocaleProvider()
    }

    factory {
        // Its Resources come from the Android context given to Koin.
        SignInUseCase(
                get(),
                get(),
                androidContext().resources,
                get(),
                get())
    }

    factory {
        // AuthService is created from the Retrofit registered under the NoN_AUTH qualifier, and
        // the other arguments resolve by type.
        LoginViewModel(
            get<Retrofit>(named("NoN_AUTH")).create(AuthService::class.java),
            get(),
            get(),
            get(),
            get(),
            get())
    }
}
