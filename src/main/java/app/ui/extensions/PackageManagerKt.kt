package app.ui.extensions

import android.content.Intent
import android.content.pm.PackageManager

/**
 * Checks if an intent can be resolved to at least one activity, matching only activities
 * that support the default category.
 */
internal fun PackageManager.canResolveIntent(intent: Intent): Boolean =
        queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .isNotEmpty()
