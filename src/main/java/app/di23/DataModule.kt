package app.di23

import app.theme2.LocaleProvider
import auth.AuthService
import hz.v_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import signin.errors.SignInUseCase

/**
 * Every binding here is a factory, so each lookup builds a new instance.
 */
val dataModule = module {
    factory {
        PasswordResetDialog(get())
    }

    factory {
        LocaleProvider()
    }

    factory {
        SignInUseCase(
                get(),
                get(),
                androidContext().resources,
                get(),
                get())
    }

    factory {
        LoginViewModel(
            get<v_2>(named("NoN_AUTH")).b(AuthService::class.java),
            get(),
            get(),
            get(),
            get(),
            get())
    }
}
