/*
 * Serializable pair of a wiki's edit and page counts, held as longs.
 */
package com.midelin.app.interest.api

import java.io.Serializable

data class Stats(
    val edits: Long,
    val pages: Long
) : Serializable
