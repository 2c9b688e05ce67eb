/*
 * Converted user attributes, with the avatar left empty when none is given.
 */
package com.midelin.app.login.api.attributes

import com.cydanix.commons.extensions.EMPTY

data class UserAttributes(
    val username: String,
    val avatar: String = String.EMPTY,
)
