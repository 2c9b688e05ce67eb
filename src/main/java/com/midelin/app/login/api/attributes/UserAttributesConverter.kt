/*
 * Builds UserAttributes by looking up named entries in the DTO's nested property list.
 */
package com.midelin.app.login.api.attributes

import com.cydanix.commons.extensions.EMPTY
import javax.inject.Inject

class UserAttributesConverter @Inject constructor() {

    fun convert(userAttributesDTO: UserAttributesDTO): UserAttributes {
        // first throws when no property is named username, but a missing avatar falls back to
        // empty; with duplicate names, the earliest entry wins.
        return UserAttributes(
            username = userAttributesDTO.embedded.properties.first { it.name == USERNAME }.value,
            avatar = userAttributesDTO.embedded.properties
                .firstOrNull { it.name == AVATAR }
                ?.value
                ?: String.EMPTY,
        )
    }

    companion object {

        const val USERNAME = "username"
        const val AVATAR = "avatar"
    }
}
