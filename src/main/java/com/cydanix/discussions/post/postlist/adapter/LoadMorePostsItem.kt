/*
 * Adapter item carrying the load-more row's button state.
 */
package com.cydanix.discussions.post.postlist.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

class LoadMorePostsItem(val state: LoadMorePostsViewHolderManager.LoadMoreButtonState) : AdapterItem {
    /**
     * The id depends only on the class name, so every instance shares it, whatever its state.
     */
    override fun getAdapterId(): Int = this::class.java.simpleName.hashCode()
}
