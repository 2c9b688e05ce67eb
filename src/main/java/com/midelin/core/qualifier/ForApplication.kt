/*
 * Runtime-retained Dagger qualifier that CoreModule uses to pick which Context opens its
 * preferences.
 */
package com.midelin.core.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
