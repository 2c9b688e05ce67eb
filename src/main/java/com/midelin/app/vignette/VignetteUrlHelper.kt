/*
 * Puts the static scheme-adding call behind an injectable instance for Vignette.
 */
package com.midelin.app.vignette

import com.cydanix.discussions.utils.UrlUtil
import javax.inject.Inject

class VignetteUrlHelper @Inject constructor() {
    fun addSchemeIfNeeded(url: String): String = UrlUtil.addSchemeIfNeeded(url)
}
