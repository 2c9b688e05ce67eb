/*
 * ShortcutPublisher implementation whose publish and clear calls have no effect.
 */
package app.injection

class NoOpShortcutPublisher : ShortcutPublisher {
    override fun publish(shortcuts: List<FandomShortcutInfo>) = Unit
    override fun clear() = Unit
}
