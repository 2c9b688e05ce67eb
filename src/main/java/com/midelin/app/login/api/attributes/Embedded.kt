/*
 * Holds the property list that UserAttributesConverter searches by name.
 */
package com.midelin.app.login.api.attributes

import com.midelin.authorization.data.api.attributes.Property

data class Embedded(
    val properties: List<Property>,
)
