/*
 * OkHttp interceptor that answers requests from MockResponseRegistry instead of the network. It
 * looks up the encoded path of the request URL. On a hit, it serializes the stored object to JSON
 * with Moshi, using the stored Type, and returns it as a synthetic HTTP/2 response with the given
 * status and headers. On a miss, it throws or forwards the request, depending on
 * failNotRegisteredRequests.
 */
package com.midelin.app.test

import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.EMPTY

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockResponseInterceptor(private val moshi: Moshi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val mockedResponse: MockResponse? = MockResponseRegistry.findMockedResponse(chain.request().url)

        return if (mockedResponse != null) {
            val responseBody = moshi.adapter<Any>(mockedResponse.type).toJson(mockedResponse.response)
            Response.Builder().protocol(Protocol.HTTP_2)
                .message(String.EMPTY)
                .request(chain.request()).apply {
                    mockedResponse.headers.forEach {
                        header(it.key, it.value)
                    }
                }.code(mockedResponse.statusCode).body(responseBody.toResponseBody("application/json".toMediaTypeOrNull())).build()
        } else {
            // Fail if no mocked response is registered and unmocked calls are not allowed
            if (MockResponseRegistry.failNotRegisteredRequests) {
                // The path alone is reported because the query string plays no part in the lookup.
                val message = "Network call not mocked: ${chain.request().url.encodedPath}."
                println(message)
                throw Exception(message)
            } else {
                chain.proceed(chain.request())
            }
        }
    }
}
