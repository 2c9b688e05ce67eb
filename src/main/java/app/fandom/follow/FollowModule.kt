/*
 * Exposes the follow feature's Koin module, filled in by ModuleDefinition.defineModule.
 */
package app.fandom.follow

import org.koin.dsl.module

val FollowModule = module { with(ModuleDefinition) { defineModule() } }
