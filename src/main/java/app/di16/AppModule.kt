/*
 * Koin module that registers one shared SingletonRegistry, built from the theme and user session
 * repositories.
 */
package app.di16

import app.image2.ThemeRepository
import app.session.UserSessionRepository
import org.koin.dsl.module

val AppModule = module {
    single {
        SingletonRegistry(
            setOf(
                get<ThemeRepository>(),
                get<UserSessionRepository>()
            )
        )
    }
}
