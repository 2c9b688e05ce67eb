/*
 * Reads the global search layout string from remote config and turns it into a layout variant. The
 * fandoms-first string is passed as the config default, so a missing key gives FANDOMS_FIRST.
 */
package com.midelin.app.ab.search

import com.midelin.app.ab.RemoteConfig

import javax.inject.Inject

class GlobalSearchAbTest @Inject constructor(private val config: RemoteConfig) {

    val globalSearchLayoutVariant: GlobalSearchLayoutVariant
        get() {
            val value = config.getString(
                GLOBAL_SEARCH_LAYOUT_VARIANT_KEY,
                GLOBAL_SEARCH_LAYOUT_VARIANT_VALUE_FANDOMS_FIRST
            )

            // Matching is exact string equality. Any other value, such as "Articles_First" or an
            // empty string, falls to DEFAULT_LAYOUT_VARIANT, which is also FANDOMS_FIRST. So only
            // the exact articles-first string selects ARTICLES_FIRST.
            return when (value) {
                GLOBAL_SEARCH_LAYOUT_VARIANT_VALUE_FANDOMS_FIRST -> {
                    GlobalSearchLayoutVariant.FANDOMS_FIRST
                }
                GLOBAL_SEARCH_LAYOUT_VARIANT_VALUE_ARTICLES_FIRST -> {
                    GlobalSearchLayoutVariant.ARTICLES_FIRST
                }
                else -> DEFAULT_LAYOUT_VARIANT
            }
        }

    enum class GlobalSearchLayoutVariant {
        FANDOMS_FIRST,
        ARTICLES_FIRST
    }

    companion object {
        const val GLOBAL_SEARCH_TEST_GROUP = "global_search_test_group"
        const val GLOBAL_SEARCH_LAYOUT_VARIANT_KEY = "global_search_layout_variant"
        const val GLOBAL_SEARCH_LAYOUT_VARIANT_VALUE_FANDOMS_FIRST = "fandoms_first"
        const val GLOBAL_SEARCH_LAYOUT_VARIANT_VALUE_ARTICLES_FIRST = "articles_first"

        private val DEFAULT_LAYOUT_VARIANT = GlobalSearchLayoutVariant.FANDOMS_FIRST
    }
}
