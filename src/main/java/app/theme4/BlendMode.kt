/*
 * Lists the two blend modes a Theme can use for its tint.
 */
package app.theme4

enum class BlendMode {
    MULTIPLY, HARD_LIGHT
}
