/*
 * Data for a generic row: optional icon, texts, colors and line cap; fullscreen by default.
 */
package com.cydanix.commons.recycler.adapter

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class GenericItem(
    @DrawableRes val drawableId: Int? = null,
    val label: String? = null,
    val content: String? = null,
    val isFullscreen: Boolean = true,
    val type: GenericItemType = GenericItemType.GENERIC,
    @ColorInt val drawableTint: Int? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val buttonBackgroundColor: Int? = null,
    @ColorInt val buttonTextColor: Int? = null,
    val maxLines: Int? = null
) : AdapterItem {
    /**
     * Id is the data-class hash: equal fields share an id, and any field change alters it.
     */
    override fun getAdapterId(): Int = hashCode()
}
