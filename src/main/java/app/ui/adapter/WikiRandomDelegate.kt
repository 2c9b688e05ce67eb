/*
 * Renders the CuratedSpacerItem entry as a single TextView styled like a button, and reports its
 * clicks as Unit to the click observer.
 */
package app.ui.adapter

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import curated.CuratedSpacerItem
import com.jakewharton.rxbinding3.view.clicks

class WikiRandomDelegate(
    private val clickObserver: io.reactivex.Observer<Unit>,
    private val themeDecorator: app.theme.ThemeStyler
) : DelegateAdapter<CuratedSpacerItem>() {


    override fun createViewHolder(view: View): BaseViewHolder<CuratedSpacerItem> {
        return WikiRandomViewHolder(view)
    }

    override fun getViewType(): Int {
        return 451
    }

    override fun getLayoutId(): Int {
        return R.layout.item_wiki_random
    }

    override fun isForViewType(item: Any): Boolean {
        return item is CuratedSpacerItem
    }

    inner class WikiRandomViewHolder(itemView: View) : BaseViewHolder<CuratedSpacerItem>(itemView) {

        private var disposable: io.reactivex.disposables.Disposable? = null

        /**
         * Styling runs once per holder, when it is created, not on each bind.
         */
        init {
            // The layout's root view must be a TextView, or this cast throws ClassCastException
            // when the holder is created.
            val textView = itemView as TextView
            themeDecorator.styleTextAsButton(textView)
        }

        override fun bind(item: CuratedSpacerItem) {
            // clicks() already emits Unit, so events pass straight to the observer without
            // mapping; unbind disposes this subscription.
            disposable = itemView.clicks()
                .subscribe { clickObserver.onNext(it) }
        }

        override fun unbind() {
            disposable?.dispose()
        }
    }
}
