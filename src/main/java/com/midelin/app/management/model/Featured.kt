/*
 * Whether an interest is featured, and its featured position.
 */
package com.midelin.app.management.model

data class Featured(val isFeatured: Boolean, val position: Int)
