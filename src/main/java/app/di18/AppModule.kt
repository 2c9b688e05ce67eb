/*
 * Builds the Koin module from the ModuleDefinition declaration block and exposes it as appModule.
 */
package app.di18

import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module(moduleDeclaration = ModuleDefinition)
