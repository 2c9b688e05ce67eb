/*
 * Reports whether at least one activity resolves the intent as a default-category match.
 */
package com.cydanix.commons.extensions

import android.content.Intent
import android.content.pm.PackageManager

fun PackageManager.isIntentSupported(intent: Intent) =
        queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
