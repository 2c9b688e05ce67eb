/*
 * Adapter delegate that renders any LanguageItem with the interrupt layout and forwards each tap
 * on its close icon to the supplied observer. Subscriptions live in each view holder and are
 * cleared on unbind, so one recycled holder does not keep feeding clicks from earlier bindings.
 */
package app.interrupt2

import android.view.View
import app.language.interrupt.LanguageItem
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observer

class InterruptItemDelegate(private val closeClickObserver: Observer<Unit>) : DelegateAdapter<LanguageItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<LanguageItem> {
        return InterruptViewHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.item_language_interrupt

        override fun isForViewType(item: Any?): Boolean {
        return item is LanguageItem
    }

    private inner class InterruptViewHolder(itemView: View) : BaseViewHolder<LanguageItem>(itemView) {

        private val iconClose: View = itemView.findViewById(R.id.icon_close);
        private val disposables = CompositeDisposable()

        override fun unbind() {
            // clear rather than dispose keeps the container usable, so the next bind can add a
            // fresh subscription to the recycled holder.
            disposables.clear()
        }

        override fun bind(item: LanguageItem) {
            // Only onNext is forwarded, so errors or completion from the click stream never reach
            // the observer.
            disposables.add(iconClose.clicks().subscribe(closeClickObserver::onNext))
        }

    }
}
