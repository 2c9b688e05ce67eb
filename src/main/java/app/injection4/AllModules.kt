package app.injection4

import app.di17.appModule
import org.koin.core.module.Module

/**
 * All app modules
 */
val modules: List<Module> = listOf(
    storageModule,
    module,
    featureModule,
    appModule
)
