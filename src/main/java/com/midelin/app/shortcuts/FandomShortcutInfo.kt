/*
 * Carries a shortcut's display name, launcher icon and launch intent.
 */
package com.midelin.app.shortcuts

import android.content.Intent
import android.graphics.drawable.Icon

data class FandomShortcutInfo(val name: String, val icon: Icon, val intent: Intent)
