/*
 * Canned HTTP reply: status, body object, its type, and headers.
 */
package com.midelin.app.test

import java.lang.reflect.Type

data class MockResponse(
    val statusCode: Int,
    val response: Any,
    val type: Type,
    val headers: Map<String, String> = emptyMap()
)
