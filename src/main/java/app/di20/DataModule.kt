package app.di20

import app.di23.LoginViewModel
import app.signup.SignUpViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import signin.errors.SignInUseCase

val dataModule = module {

    // Every get() returns a fresh view model, and each constructor argument is resolved by its
    // parameter type.
    factory {
        SignUpViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Resources come from androidContext(), so Koin must be started with an Android context.
    factory {
        SignInUseCase(
            get(),
            get(),
            androidContext().resources,
            get(),
            get()
        )
    }

    factory {
        LoginViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }


}
