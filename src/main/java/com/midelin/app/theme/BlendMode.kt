/*
 * Blend modes a Theme can use when applying its tint.
 */
package com.midelin.app.theme

enum class BlendMode {
    MULTIPLY,
    HARD_LIGHT
}
