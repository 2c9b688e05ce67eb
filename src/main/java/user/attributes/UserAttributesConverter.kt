/*
 * Builds UserAttributes from the DTO's embedded list of name/value properties, matching each entry
 * by its name.
 */
package user.attributes

import app.ui.extensions.empty
import com.midelin.authorization.data.api.attributes.UserAttributes
import com.midelin.authorization.data.api.attributes.UserAttributesDTO

class UserAttributesConverter {

    fun convert(userAttributesDTO: UserAttributesDTO): UserAttributes {
        val embedded = userAttributesDTO.embedded
        // first throws NoSuchElementException when no property is named "username". When there are
        // duplicates, the earliest one wins.
        val username = embedded.properties.first { userAttributes ->
            userAttributes.name == "username"
        }.value

        // A missing avatar falls back to String.empty instead of failing.
        val avatar =
            embedded
                .properties
                .firstOrNull { userAttributes -> userAttributes.name == "avatar" }
                ?.value ?: String.empty

        return UserAttributes(username, avatar)
    }

    companion object
}
