package config

/**
 * Base addresses of the community portal and the API.
 */
interface EnvironmentUrls {
    val communityUrl: String

    val url: String
}
