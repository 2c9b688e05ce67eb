/*
 * Adapter delegate that shows each ArticleTag as a single TextView and sends taps on it to the
 * callback passed in. The list adapter picks it for any item that is an ArticleTag and inflates
 * the tag layout, and the holder binds the title and the click.
 */
package tags

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.discussions.data.tag.ArticleTag
import com.midelin.app.R
import app.ui.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import app.list.BaseViewHolder
import app.list.DelegateAdapter

class ArticleTagsAdapterDelegate(private val clickCallback: (articleTag: ArticleTag) -> Unit) :
        DelegateAdapter<ArticleTag>() {

    override fun createViewHolder(view: View): BaseViewHolder<ArticleTag> = TagViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_article_tag

    override fun isForViewType(item: Any) = item is ArticleTag

    private inner class TagViewHolder(itemView: View) : BaseViewHolder<ArticleTag>(itemView) {

        /**
         * The layout's root must itself be a TextView, or this cast throws.
         */
        private val textView = itemView as TextView

        private val disposables = CompositeDisposable()

        /**
         * Clearing drops the click subscription made in bind, so a recycled view stops calling
         * back with its old item.
         */
        override fun unbind() = disposables.clear()

        override fun bind(item: ArticleTag) {
            textView.text = item.title
            itemView.clicks().subscribe { clickCallback.invoke(item) }.addTo(disposables)
        }
    }

}
