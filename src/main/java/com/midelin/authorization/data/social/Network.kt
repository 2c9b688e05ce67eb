/*
 * Lists two social networks, each paired with a lowercase string value.
 */
package com.midelin.authorization.data.social

import androidx.annotation.Keep

@Keep
enum class Network(val network: String) {

    GOOGLE("google"),

    FACEBOOK("facebook")
}
