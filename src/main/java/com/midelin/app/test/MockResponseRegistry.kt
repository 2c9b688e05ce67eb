/*
 * Process-wide table of mocked responses keyed by encoded URL path, which MockResponseInterceptor
 * reads; tests register entries and clear them between runs.
 */
package com.midelin.app.test

import com.midelin.app.login.api.geoip.Location
import com.midelin.app.shared.database.dto.ThemesDTO

import okhttp3.HttpUrl

object MockResponseRegistry {

    private val registry: MutableMap<String, MockResponse> = mutableMapOf()

    fun registerMockedResponse(path: String, mockResponse: MockResponse) {
        registry[path] = mockResponse
    }

    /**
     * DEFAULT is checked first, so registering one of its paths never overrides it, and clear()
     * leaves the defaults in place.
     */
    fun findMockedResponse(httpUrl: HttpUrl): MockResponse? = DEFAULT[httpUrl.encodedPath] ?: registry[httpUrl.encodedPath]

    fun clear() = registry.clear()

    var failNotRegisteredRequests: Boolean = true

    private val DEFAULT = hashMapOf<String, MockResponse>().apply {
        // defaults
        put("/mobile-fandom-app/geoip", MockResponse(200, Location("US", "NA", false), Location::class.java))
        put(
            "/curation-cms/stories/themes", MockResponse(200, ThemesDTO(emptyList()), ThemesDTO::class.java)
        )
        put("/feeds-and-posts/api/__hash", MockResponse(500, Unit, Unit::class.java))
    }
}
