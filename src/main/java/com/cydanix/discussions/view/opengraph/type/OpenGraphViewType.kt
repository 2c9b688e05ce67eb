/*
 * The preview layout categories that OpenGraphTypeResolver.resolve chooses between.
 */
package com.cydanix.discussions.view.opengraph.type

enum class OpenGraphViewType {
    WIDE_CONTENT, SQUARE_CONTENT, SMALL_CONTENT, TEXT_ONLY, NONE
}
