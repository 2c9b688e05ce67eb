/*
 * Binds each followed interest as a colored card with a cropped image. Tapping the card reports
 * the interest id. On the current user's own profile, a more button opens a popup whose unfollow
 * entry passes the id and name to the unfollow callback. All callbacks come from the owner.
 * Per-row click subscriptions live in a CompositeDisposable that recycle clears, together with the
 * image.
 */
package com.midelin.app.profile.interests.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.profile.model.InterestViewModel
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setFont
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.CompositeDisposable

class ProfileInterestItemManager(
    private val unfollowClickCallback: (String, String) -> Unit,
    private val interestClickCallback: (String) -> Unit,
    private val menuClickCallback: () -> Unit,
    private val isCurrentUserProfile: Boolean,
    private val vignette: Vignette
) : ViewHolderManager<InterestViewModel>() {
    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.item_interest_profile
    }

    override fun createViewHolder(view: View): BaseViewHolder<InterestViewModel> {
        return ProfileInterestViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is InterestViewModel
    }

    private inner class ProfileInterestViewHolder(itemView: View) : BaseViewHolder<InterestViewModel>(itemView) {
        private val card: CardView = itemView.findViewById(R.id.interest_card)
        private val image: ImageView = itemView.findViewById(R.id.interest_image)
        private val name: TextView = itemView.findViewById(R.id.interest_title)
        private val moreButton: View = itemView.findViewById(R.id.more_button)
        private val disposables = CompositeDisposable()

        /**
         * Visibility depends only on the constructor flag, so it is set once per holder rather
         * than on every bind.
         */
        init {
            moreButton.setVisible(isCurrentUserProfile)
        }

        /**
         * The lambdas capture this item, so taps report the id and name of the bind that created
         * the subscription. Those subscriptions stay active until recycle clears them.
         */
        override fun bind(item: InterestViewModel) {
            name.text = item.name
            moreButton.clicks()
                .subscribe {
                    // The tracking callback fires before the popup is shown, whether or not the
                    // user then picks unfollow.
                    menuClickCallback.invoke()
                    showPopupMenu(item.id, item.name)
                }
                .addTo(disposables)
            card.clicks()
                .map { item.id }
                .subscribe {
                    interestClickCallback(it)
                }
                .addTo(disposables)
            card.setCardBackgroundColor(item.color)
            loadImage(item.imageUrl)
        }

        private fun loadImage(imageUrl: String) {
            // The width is a quarter of the screen width and the height is 1.5 times that. For
            // example, a 1080 px screen gives 270 by 405, and those sizes are passed to
            // zoomCropToSize to build the loaded URL.
            val imageWidth = itemView.context.resources.displayMetrics.widthPixels / 4
            val imageHeight = (imageWidth * 1.5f).toInt()

            val imageFullUrl = vignette.zoomCropToSize(imageUrl, imageWidth, imageHeight)

            image.load(imageFullUrl)
        }

        private fun showPopupMenu(interestId: String, interestName: String) {
            // The wrapper applies the popup theme, and the same wrapper is later used to set the
            // menu font.
            val contextWrapper = ContextThemeWrapper(itemView.context, R.style.PopupMenuTheme)
            val popupMenu = PopupMenu(contextWrapper, moreButton).apply {
                menuInflater.inflate(R.menu.menu_unfollow, menu)
            }
            // Returning true marks every menu click as handled, but only the unfollow item calls
            // the callback.
            popupMenu.setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_unfollow_button) {
                    unfollowClickCallback(interestId, interestName)
                }
                true
            }
            popupMenu.menu.setFont(contextWrapper, R.font.rubik_regular)
            popupMenu.show()
            // On dismiss the click listener is cleared, so the popup keeps no reference to the
            // callback.
            popupMenu.setOnDismissListener {
                popupMenu.setOnMenuItemClickListener(null)
            }
        }

        override fun recycle() {
            image.clear()
            disposables.clear()
        }
    }
}
