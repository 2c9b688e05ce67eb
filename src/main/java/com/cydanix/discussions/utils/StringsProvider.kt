/*
 * Supplies user-facing error texts for a missing connection and for a generic failure.
 */
package com.cydanix.discussions.utils

interface StringsProvider {

    fun noConnection(): String

    fun somethingWentWrong(): String
}
