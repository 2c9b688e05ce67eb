/*
 * The switches the presenter handles: tracking consent and the dev services provider.
 */
package com.midelin.app.settings

enum class SwitchActionType {
    TRACKING,
    DEV_OPTIONS
}
