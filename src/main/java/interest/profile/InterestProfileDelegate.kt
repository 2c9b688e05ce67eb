/*
 * Shows each followed interest as a card with a title, a color and a cropped image. Card taps,
 * menu opens and unfollow choices are reported through callbacks from the owner. The more button
 * appears only when the list belongs to the current user; tapping it calls menuClickCallback and
 * then opens a popup whose unfollow item returns the interest id and name. bind subscribes to
 * clicks and starts the image load, and unbind clears both.
 */
package interest.profile

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import app.ui.extensions.applyFontToMenu
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.bumptech.glide.Glide
import interests2.InterestViewModel
import vignette.VignetteUrlBuilder
import com.jakewharton.rxbinding3.view.clicks

class InterestProfileDelegate(
        private val unfollowClickCallback: (String, String) -> Unit,
        private val interestClickCallback: (String) -> Unit,
        private val menuClickCallback: () -> Unit,
        private val isCurrentUserProfile: Boolean,
        private val vignette: VignetteUrlBuilder) :
        DelegateAdapter<InterestViewModel>() {

    override fun getLayoutId() = R.layout.item_interest_profile

    override fun createViewHolder(view: View) = InterestViewHolder(view)

    override fun isForViewType(item: Any?) = item is InterestViewModel

    inner class InterestViewHolder(view: View) :
            BaseViewHolder<InterestViewModel>(view) {

        private val cardView: CardView = view.findViewById(R.id.interest_card)
        private val imageView = view.findViewById<ImageView>(R.id.interest_image)
        private val titleView = view.findViewById<TextView>(R.id.interest_title)
        private val moreButton = view.findViewById<View>(R.id.more_button)

        private val disposables = CompositeDisposable()

        init {
            // Set once per holder, because the flag is fixed for the whole delegate and does not
            // depend on the item.
            moreButton.setVisibleOrGone(isCurrentUserProfile)
        }

        private fun loadImage(url: String) {
            // Image is a quarter of the screen wide, in a 2:3 ratio
            val width = itemView.context.resources.displayMetrics.widthPixels / 4
            // On a screen 1080 pixels wide, width is 270 and height is 405.
            val height = (width * 1.5F).toInt()
            Glide.with(imageView).load(vignette.zoomCropUrl(url, width, height)).into(imageView)
        }

        private fun showPopupMenu(genreId: String, name: String) {
            // The themed context styles the popup with PopupMenuTheme and is reused when applying
            // the font to the menu items.
            val wrapper = ContextThemeWrapper(itemView.context, R.style.PopupMenuTheme)
            val menu = PopupMenu(wrapper, moreButton)
            menu.menuInflater.inflate(R.menu.menu_unfollow, menu.menu)
            menu.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.menu_unfollow_button) {
                    unfollowClickCallback(genreId, name)
                }
                // Returns true for every item, so any click counts as handled, even one that is
                // not unfollow.
                true
            }
            menu.menu.applyFontToMenu(wrapper, R.font.rubik_regular)
            menu.show()
            // Clearing the listener on dismiss means the closed menu no longer holds the unfollow
            // callback for this item.
            menu.setOnDismissListener {
                menu.setOnMenuItemClickListener(null)
            }
        }

        override fun unbind() {
            // Cancels any pending image load so that a late image does not appear in a holder
            // reused for another item.
            Glide.with(imageView).clear(imageView)
            disposables.clear()
        }

        override fun bind(item: InterestViewModel) {
            titleView.text = item.name

            // These subscriptions capture this item's id and name, so they must be cleared in
            // unbind before the holder shows a different item.
            moreButton.clicks()
                    .subscribe {
                        menuClickCallback()
                        showPopupMenu(item.id, item.name)
                    }
                    .addTo(disposables)

            cardView.clicks()
                    .map { item.id }
                    .subscribe(interestClickCallback::invoke)
                    .addTo(disposables)

            cardView.setCardBackgroundColor(item.color)
            loadImage(item.imageUrl)
        }
    }
}
