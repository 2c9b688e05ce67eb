/*
 * Binds EmptyItem to the load-more error layout, where a tap on the row calls
 * loadMoreReloadCallback. The error image and retry button are styled once when the view holder is
 * created; each bind opens a throttled click subscription on the whole row, and unbind disposes
 * it.
 */
package app.discussions.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.DurationConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.clicksThrottled
import io.reactivex.disposables.Disposable
import discussion.theme.ThemeApplier
import com.midelin.app.R
import feed.EmptyItem

class ErrorItemDelegate(
        private val themeDecorator: ThemeApplier,
        private val durationProvider: DurationConverter,
        private val loadMoreReloadCallback: () -> Unit) : DelegateAdapter<EmptyItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<EmptyItem> = ErrorViewHolder(view)

    override fun getLayoutId(): Int = R.layout.load_more_error_item

    override fun isForViewType(item: Any?) = item is EmptyItem

    inner class ErrorViewHolder(view: View) : BaseViewHolder<EmptyItem>(view) {
        private var disposable: Disposable? = null
        init {
            val errorImage = itemView.findViewById<ImageView>(R.id.base_item_error_img)
            val retryButton = itemView.findViewById<TextView>(R.id.retry_btn)
            themeDecorator.styleErrorImage(errorImage, retryButton)
        }

        override fun unbind() {
            disposable?.dispose()
            disposable = null
        }

        override fun bind(item: EmptyItem) {
            // The throttle window is whatever durationProvider.convert returns for 1000, so
            // repeated taps inside that window produce only one reload call.
            disposable = itemView.clicksThrottled(durationProvider.convert(1000))
                    .subscribe {
                        loadMoreReloadCallback.invoke()
                    }
        }
    }

}
