/*
 * Runtime-retained Dagger qualifier selecting CoreModule's PREFERENCES_NAME_NON_REMOVABLE
 * preferences file.
 */
package com.midelin.core.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NonRemovable
