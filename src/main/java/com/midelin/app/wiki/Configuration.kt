/*
 * Serializable wiki configuration contract; only id is non-null, while domain and name may be
 * null.
 */
package com.midelin.app.wiki

import java.io.Serializable

interface Configuration : Serializable {
    val domain: String?
    val id: String
    val name: String?
}
