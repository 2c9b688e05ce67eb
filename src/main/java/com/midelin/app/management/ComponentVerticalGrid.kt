/*
 * The type key is built from the slug, so "news" gives "vertical-grid-news".
 */
package com.midelin.app.management

data class ComponentVerticalGrid(val verticalSlug: String) : ComponentType("vertical-grid-$verticalSlug")
