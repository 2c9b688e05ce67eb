/*
 * Chooses how far a provider insets content from a slanted edge; RectPathProvider ignores it.
 */
package com.cydanix.discussions.view.pathview.path

internal enum class SafeAreaConfig {
    MINIMAL,
    AT_CENTER
}
