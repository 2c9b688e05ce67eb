/*
 * Base for every section, each bound to a thread, with adapter ids taken from hashCode.
 */
package com.cydanix.discussions.post.section

import com.cydanix.commons.recycler.adapter.AdapterItem
import java.io.Serializable

sealed interface Section : AdapterItem, Serializable {
    val threadId: String

    override fun getAdapterId(): Int {
        return this.hashCode()
    }
}
