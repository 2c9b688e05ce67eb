/*
 * Registers a Koin factory that builds a new SignUpViewModel, resolving all seven constructor
 * arguments.
 */
package app.di20

import app.signup.SignUpViewModel
import org.koin.dsl.module

val dataModule = module {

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
}
