/*
 * The type key is built from the slug, so "games" gives "see-all-games".
 */
package com.midelin.app.management

data class ComponentSeeAll(val verticalSlug: String) : ComponentType("see-all-$verticalSlug")
