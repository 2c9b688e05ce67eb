/*
 * Chooses a navigation mode from a remote config string and exposes that mode's enabled flag,
 * re-reading the config on each access.
 */
package app.fandom

import app.config.ConfigSource

class RemoteFandomNavResolver(
    private val remoteConfig: ConfigSource
) : FandomViewFlag {

    private fun readScreenVariant(): String =
        remoteConfig.getString(
            "ab_test_feed_screen_content",
            "fandom_view"
        )

    override val isEnabled: Boolean
        get() = getNavMode().isEnabled

    /**
     * Only the exact value "fandom_view" selects the disabled editorial mode; any other value
     * selects discover.
     */
    fun getNavMode(): FandomNavMode =
        when (readScreenVariant()) {
            "fandom_view" -> FandomNavMode.EditorialNavMode
            else -> FandomNavMode.DiscoverNavMode
        }
}
