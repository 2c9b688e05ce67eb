/*
 * Origins of a launch payload, parcelled by constant name.
 */
package launch

enum class IntentSource {
    PUSH,
    DEEPLINK,
    SHORTCUT,
    NOTIFICATION_LIST
}
