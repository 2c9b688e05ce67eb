/*
 * Lists the supported social networks, each with its lowercase identifier string.
 */
package com.midelin.app.login.social

enum class Network(val network: String) {
    GOOGLE("google"),
    FACEBOOK("facebook")
}
