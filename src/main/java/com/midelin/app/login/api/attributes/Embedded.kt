package com.midelin.app.login.api.attributes

/**
 * Name/value pairs. UserAttributesConverter looks them up by name.
 */
data class Embedded(
    val properties: List<Property>,
)
