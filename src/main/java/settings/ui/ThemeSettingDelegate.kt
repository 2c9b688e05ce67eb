/*
 * Renders the application theme row of the settings list, showing the item's current mode text,
 * and reports each row tap to the supplied observer as the application theme action.
 */
package settings.ui

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import app.settings.items.ApplicationThemeItem as ThemeItem
import settings.SingleAction
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class ThemeSettingDelegate(private val clickObserver: Observer<SingleAction>) :
    DelegateAdapter<ThemeItem>() {

    override fun isForViewType(item: Any): Boolean = item is ThemeItem

    override fun getLayoutId(): Int = R.layout.item_settings_application_theme

    override fun createViewHolder(view: View): BaseViewHolder<ThemeItem> =
        ThemeViewHolder(view)

    inner class ThemeViewHolder(view: View) : BaseViewHolder<ThemeItem>(view) {

        private val titleView: TextView = itemView.findViewById(R.id.settings_application_theme_type)

        // Holds the click subscription added in bind; unbind clears it, so a recycled holder stops
        // reporting taps for its former row.
        private val disposables = CompositeDisposable()

        override fun unbind() {
            disposables.clear()
        }

        override fun bind(item: ThemeItem) {
            titleView.text = item.mode

            disposables.add(
                itemView.clicks()
                    .map { SingleAction.APPLICATION_THEME }
                    .subscribe(clickObserver::onNext)
            )
        }
    }
}
