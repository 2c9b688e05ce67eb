package app.di18

/**
 * Top-level value, so the module is built once, when this file's class is first loaded.
 */
val appModule: org.koin.core.module.Module = org.koin.dsl.module(moduleDeclaration = ModuleDefinition())
