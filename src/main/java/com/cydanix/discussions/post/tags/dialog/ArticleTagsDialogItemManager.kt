/*
 * Renders each ArticleTag as a text row in the tags dialog and reports taps through the given
 * callback. The adapter picks this manager for ArticleTag items via handles, then binds and
 * recycles the holders it creates.
 */
package com.cydanix.discussions.post.tags.dialog

import android.view.View
import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.data.tag.ArticleTag

import io.reactivex.disposables.CompositeDisposable

class ArticleTagsDialogItemManager(
        private val clickCallback: (ArticleTag) -> Unit) : ViewHolderManager<ArticleTag>() {
    override fun getLayout() = R.layout.item_article_tag_dialog

    override fun createViewHolder(view: View): BaseViewHolder<ArticleTag> = ArticleTagsItemViewHolder(view)

    override fun handles(item: Any) = item is ArticleTag

    private inner class ArticleTagsItemViewHolder(itemView: View) :
            BaseViewHolder<ArticleTag>(itemView) {
        /**
         * The root of the item layout must be a TextView, or this cast throws.
         */
        private val tagTitle = itemView as TextView
        private val disposable = CompositeDisposable()

        override fun bind(item: ArticleTag) {
            tagTitle.text = item.title
            // A subscription is added on each bind, and recycle clears them so a reused holder
            // stops reporting earlier items.
            itemView.clicks().subscribe { clickCallback.invoke(item) }.addTo(disposable)
        }

        override fun recycle() {
            disposable.clear()
        }
    }
}
