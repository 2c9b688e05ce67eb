package app.injection4

import app.di17.appModule
import xy.Module

/**
 * All app modules
 */
val modules: List<Module> = listOf(
    storageModule,
    InjectionModules.module,
    featureModule,
    appModule
)
