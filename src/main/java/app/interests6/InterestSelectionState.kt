/*
 * Holds a lateinit vertical and a selection flag; reading vertical before assignment throws.
 */
package app.interests6

import com.midelin.app.interests.data.Vertical

class InterestSelectionState() {
    lateinit var vertical: Vertical
    var selected: Boolean = false
}
