/*
 * Shows followed fandoms in a RecyclerView, matching rows across lists by id and comparing them by
 * equality. When a matched item's chosen flag flips, the diff emits a FollowState payload, and the
 * payload bind only toggles the holder's chosen indicators instead of reloading the name, color
 * and image. Any other change falls through to the full bind. Every committed list also fires
 * onListChanged.
 */
package app.fandom.follow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.FollowedFandomBinding
import w6.FollowedFandom
import vignette.VignetteUrlBuilder

class FollowedFandomAdapter(
    private val vignette: VignetteUrlBuilder,
    private val click: (FollowedFandom) -> Unit,
    private val onListChanged: () -> Unit,
) : ListAdapter<FollowedFandom, FollowedFandomViewHolder>(
    object : DiffUtil.ItemCallback<FollowedFandom>() {
        /**
         * A false result here sends a matched item to getChangePayload.
         */
        override fun areContentsTheSame(oldItem: FollowedFandom, newItem: FollowedFandom): Boolean {
            return oldItem == newItem
        }

        /**
         * Matching by id alone keeps a fandom's row when its other fields change, so it is rebound
         * in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: FollowedFandom, newItem: FollowedFandom): Boolean {
            return oldItem.id == newItem.id
        }

        // Tells the binder whether only the chosen state switched, so it can skip a full rebind
        override fun getChangePayload(oldItem: FollowedFandom, newItem: FollowedFandom): Any {
            // For example, old chosen=true and new chosen=false yields UNCHOSEN, while a fandom
            // whose chosen stays false but whose name changed yields OTHER.
            return when {
                oldItem.chosen && !newItem.chosen -> FollowState.UNCHOSEN
                !oldItem.chosen && newItem.chosen -> FollowState.CHOSEN
                else -> FollowState.OTHER
            }
        }
    }
) {

    // ListAdapter calls this after each submitted list is applied; both lists are ignored because
    // the callback takes no arguments.
    override fun onCurrentListChanged(previousList: List<FollowedFandom>, currentList: List<FollowedFandom>) {
        onListChanged()
    }

    override fun onBindViewHolder(holder: FollowedFandomViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: FollowedFandomViewHolder, position: Int, payloads: MutableList<Any>) {
        // DiffUtil can merge several payloads into one list. The chosen state is then taken from
        // the current item, whatever order the payloads arrived in.
        if (payloads.isNotEmpty() && FollowState.OTHER !in payloads) {
            // For example, payloads [CHOSEN, UNCHOSEN] from two quick flips set the indicators
            // once to the current value, and [CHOSEN, OTHER] skip this branch for a full bind.
            when {
                FollowState.UNCHOSEN in payloads || FollowState.CHOSEN in payloads -> {
                    holder.setChosen(getItem(position).chosen)
                    return
                }
            }
        }
        // Empty payloads, such as on a first bind, also land here.
        onBindViewHolder(holder, position)
    }

    // Every row shares the adapter's vignette builder and click callback, and viewType is ignored
    // because there is a single row layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowedFandomViewHolder {
        return FollowedFandomViewHolder(
            binding = FollowedFandomBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            vignette = vignette,
            click = click,
        )
    }
}
