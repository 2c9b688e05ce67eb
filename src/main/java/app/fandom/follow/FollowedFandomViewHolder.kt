/*
 * Binds one followed-fandom row: its name, color tint, a square cropped image and two chosen
 * indicators. The last bound fandom is kept so a row click can report it. setChosen updates both
 * the indicators and that stored copy, so a later click sees the new chosen flag.
 */
package app.fandom.follow

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FollowedFandomBinding
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import w6.FollowedFandom
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import vignette.VignetteUrlBuilder

class FollowedFandomViewHolder(
    private val binding: FollowedFandomBinding,
    private val vignette: VignetteUrlBuilder,
    private val click: (FollowedFandom) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once per holder and used as both width and height, so requested images are square.
     */
    private val imageSize = itemView.resources.getDimensionPixelSize(R.dimen.followed_fandom_chosen_image)

    /**
     * Null until the first bind, so a click before then is ignored.
     */
    private var followedFandom: FollowedFandom? = null

    init {
        binding.root.setOnClickListener {
            val fandom = followedFandom
            if (fandom != null) {
                click(fandom)
            }
        }
    }

    fun bind(followedFandom: FollowedFandom) {
        binding.fandomName.text = followedFandom.name
        binding.fandomColorIndicator.setColorFilter(followedFandom.color)
        val url = followedFandom.image
        if (url != null) {
            val imgUrl = vignette.zoomCropUrl(url, imageSize, imageSize)
            binding.fandomImage.load(imgUrl)
        } else {
            // A recycled holder would otherwise keep showing the previous fandom's image when this
            // fandom has none.
            binding.fandomImage.clear()
        }
        binding.fandomChosenIndicator.setVisibleOrGone(followedFandom.chosen)
        binding.fandomImageStrokeIndicator.setVisibleOrGone(followedFandom.chosen)
        this.followedFandom = followedFandom
    }

    fun setChosen(chosen: Boolean) {
        binding.fandomChosenIndicator.setVisibleOrGone(chosen)
        binding.fandomImageStrokeIndicator.setVisibleOrGone(chosen)
        // The copy keeps every other field, and if nothing has been bound yet the value stays
        // null.
        this.followedFandom = followedFandom?.copy(chosen = chosen)
    }
}
