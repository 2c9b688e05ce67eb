/*
 * Marks the empty state of a thread list; its adapter id is this instance's hash code.
 */
package com.cydanix.discussions.post.threadlist.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

class EmptyThreadListItem : AdapterItem {
    override fun getAdapterId(): Int = this.hashCode()
}
