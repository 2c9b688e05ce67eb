package sharedelement

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.SharedElementCallback

/**
 * Ties a card's shared elements to the article screen's views: each transition name the card
 * hands over is matched to the view of [activity] whose content description carries that name.
 */
class CardSharedElementCallback(private val activity: Activity) : SharedElementCallback() {

    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        val root = activity.window?.decorView ?: return
        names.forEach { name ->
            if (!sharedElements.containsKey(name)) {
                findByDescription(root, name)?.let { sharedElements[name] = it }
            }
        }
    }

    private fun findByDescription(view: View, name: String): View? {
        if (view.contentDescription == name) return view
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            findByDescription(view.getChildAt(i), name)?.let { return it }
        }
        return null
    }
}
