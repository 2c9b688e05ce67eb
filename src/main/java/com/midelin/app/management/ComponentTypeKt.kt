/*
 * Private string constants that hold the same values as the component event names.
 */
@file:JvmName("ComponentTypeKt")

package com.midelin.app.management

private const val MANAGE_FANDOMS_SCREEN = "manage fandoms"

private const val TRENDING_FANDOMS_SOURCE = "trending_fandoms"

private const val APP_SEARCH_SCREEN = "app search"
