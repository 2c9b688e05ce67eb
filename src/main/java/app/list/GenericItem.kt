/*
 * Immutable description of a placeholder or callout row in which every field is optional; the
 * generic adapter binds it.
 */
package app.list

import androidx.annotation.DrawableRes

data class GenericItem(
    @DrawableRes val drawableId: Int? = null,
    val label: String? = null,
    val content: String? = null,
    val isFullscreen: Boolean = true,
    val type: ContentState = ContentState.GENERIC,
    val drawableTint: Int? = null,
    val textColor: Int? = null,
    val buttonBackgroundColor: Int? = null,
    val buttonTextColor: Int? = null,
    val maxLines: Int? = null
) : ListItem {
    /**
     * The id is derived from every field, so two equal items share an id.
     */
    override val adapterId: Int get() = hashCode()

    /**
     * NO_ITEMS and GENERIC report EMPTY, and the other states fall back to the interface default.
     */
    override val itemType: ItemType get() =
        if (listOf(ContentState.NO_ITEMS, ContentState.GENERIC).contains(type)) {
            ItemType.EMPTY
        } else {
            super.itemType
        }
}
