/*
 * Chooses production or staging hosts for the community portal and API from one flag.
 */
package config

class DefaultEnvironmentUrls(private val useProductionServices: Boolean) : EnvironmentUrls {

    override val communityUrl: String
        get() = if (useProductionServices) "https://portal.example" else "https://mw-staging.example/"

    override val url: String
        get() = if (useProductionServices) "https://api.example" else "https://api-staging.example"

}
