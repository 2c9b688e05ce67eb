/*
 * Supplies the interceptors that CoreModule adds before its own to the non-auth client.
 */
package com.midelin.core.interceptor

import okhttp3.Interceptor

interface InterceptorProvider {

    val interceptors: List<Interceptor>
}
