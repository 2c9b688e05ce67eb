/*
 * The sealed base that pairs a type key with a nullable event name, which defaults to "manage
 * fandoms".
 */
package com.midelin.app.management

sealed class ComponentType(
    val type: String,
    val eventName: String? = "manage fandoms"
)
