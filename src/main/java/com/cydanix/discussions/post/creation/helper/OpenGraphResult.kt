/*
 * Success wraps one OpenGraph value, and Empty is a single shared object meaning no value.
 */
package com.cydanix.discussions.post.creation.helper

import androidx.annotation.Keep
import com.cydanix.discussions.data.OpenGraph

@Keep
sealed class OpenGraphResult {
    data class Success(val openGraph: OpenGraph) : OpenGraphResult()

    object Empty : OpenGraphResult()
}
