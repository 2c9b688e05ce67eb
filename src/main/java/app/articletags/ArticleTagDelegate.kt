/*
 * Renders one tag-search result row for a list adapter that picks delegates by item type.
 * isForViewType claims ArticleTagItem items, and createViewHolder wraps the inflated row layout.
 * Each holder binds a highlighted title and a throttled click. The click is a subscription held in
 * the holder's CompositeDisposable, so every bind must be matched by an unbind before the holder
 * is bound again.
 */
package app.articletags

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.core.DurationConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.tagsearch.ArticleTagItem
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import com.cydanix.commons.extensions.highlightText
import com.cydanix.discussions.data.tag.ArticleTag
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable

/**
 * A tag found by the tag search, its title with the query in bold; a tap picks the tag.
 */
class ArticleTagDelegate(
    context: Context,
    private val tagClickCallback: (ArticleTag) -> Unit,
    private val durationConverter: DurationConverter
) : DelegateAdapter<ArticleTagItem>() {

    /**
     * Loaded once per delegate from the bold font resource. When the lookup returns null, the
     * system bold typeface is used, so the highlight always has a face.
     */
    private val typeface: Typeface =
        ResourcesCompat.getFont(context, R.font.discussions_bold_font_family) ?: Typeface.DEFAULT_BOLD

    override fun getLayoutId(): Int = R.layout.item_article_tags_result

    override fun isForViewType(item: Any?): Boolean = item is ArticleTagItem

    override fun createViewHolder(view: View): BaseViewHolder<ArticleTagItem> = TagViewHolder(view)

    private inner class TagViewHolder(view: View) : BaseViewHolder<ArticleTagItem>(view) {

        private val title: TextView = view.findViewById(R.id.title)
        private val disposables = CompositeDisposable()

        override fun bind(item: ArticleTagItem) {
            title.text = item.tag.title.highlightText(item.query, typeface)
            // Only the first tap in each 300 ms window picks the tag.
            itemView.clicksThrottled(durationConverter.convert(300L))
                .subscribe { tagClickCallback(item.tag) }
                .addTo(disposables)
        }

        // Clearing disposes the click subscription made in bind. It must run before the holder is
        // reused, so a recycled row does not keep a subscription for its earlier tag.
        override fun unbind() = disposables.clear()
    }
}
