/*
 * Holds the label, icon and launch intent of one shortcut, as passed to a ShortcutPublisher.
 */
package app.injection

import android.content.Intent
import android.graphics.drawable.Icon

data class FandomShortcutInfo(
    val name: String,
    val icon: Icon,
    val intent: Intent
)
