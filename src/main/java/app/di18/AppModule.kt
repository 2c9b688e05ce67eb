package app.di18

/**
 * Top-level value, so the module is built once, when this file's class is first loaded.
 */
val appModule: xy.a_2 = dz.b_2.b(false, ModuleDefinition(), 1, null)
