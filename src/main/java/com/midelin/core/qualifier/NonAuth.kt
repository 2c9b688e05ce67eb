/*
 * Runtime-retained Dagger qualifier marking the OkHttpClient that CoreModule builds.
 */
package com.midelin.core.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NonAuth
