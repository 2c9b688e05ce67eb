package menu

import review.di.ReviewModule
import xy.a_2

/**
 * The list is built once, so every getItems call returns the same list.
 */
private val ITEMS = listOf(ReviewModule.module)

fun getItems(): List<a_2> = ITEMS
