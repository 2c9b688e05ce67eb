/*
 * Registers a Koin factory, so each request gets a new DoNotDisturbPresenter.
 */
package app.injection2

import app.donotdisturb.DoNotDisturbPresenter
import org.koin.dsl.module

val coreModule = module {
    factory { DoNotDisturbPresenter(get(), get(), get()) }
}
