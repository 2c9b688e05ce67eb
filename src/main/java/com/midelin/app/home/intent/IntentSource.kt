/*
 * Records where a HomeIntentPayload came from; it is stored in the payload's intentSource field.
 */
package com.midelin.app.home.intent

enum class IntentSource {
    PUSH,
    DEEPLINK,
    SHORTCUT,
    NOTIFICATION_LIST
}
