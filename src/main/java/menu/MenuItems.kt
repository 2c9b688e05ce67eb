/*
 * Exposes a fixed list holding only the review Koin module.
 */
package menu

import review.di.ReviewModule
import org.koin.core.module.Module

private val ITEMS = listOf(ReviewModule.module)

fun getItems(): List<Module> = ITEMS
