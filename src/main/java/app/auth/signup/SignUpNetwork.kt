/*
 * Social networks a sign-up can go through, each with a lowercase name.
 */
package app.auth.signup

enum class SignUpNetwork(private val networkName: String) {
    GOOGLE("google"), FACEBOOK("facebook")
}
