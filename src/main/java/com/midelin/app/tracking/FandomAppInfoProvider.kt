/*
 * Supplies the tracker with fixed app identity values: a tag, a version string and an empty hub.
 */
package com.midelin.app.tracking

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.tracker.provider.AppInfoProvider

class FandomAppInfoProvider : AppInfoProvider {
    override fun getAppTag() = "fandom"
    override fun getAppVersion() = "2.23.0"
    override fun getAppHub() = String.EMPTY
}
