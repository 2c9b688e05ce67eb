/*
 * One search hit; isCategory comes from the hit's namespace via Namespaces.isCategory.
 */
package com.midelin.app.wiki.api.loader

data class SearchBaseItem(val id: Int, val title: String, val isCategory: Boolean)
