/*
 * Abstraction over publishing and clearing launcher shortcuts, implemented here by a platform
 * publisher and a no-op one.
 */
package app.injection

interface ShortcutPublisher {

    fun publish(shortcuts: List<FandomShortcutInfo>)
    fun clear()
}
