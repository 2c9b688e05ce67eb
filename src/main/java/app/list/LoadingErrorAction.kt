/*
 * Attaches a retry button to loading-error items, and clicking it invokes the supplied callback.
 */
package app.list

import com.midelin.app.R

class LoadingErrorAction(
    callback: () -> Unit
) : GenericAction(callback) {
    override fun getType() = ActionType.Button(R.string.retry)

    override fun matches(item: GenericItem) = item.type == ContentState.LOADING_ERROR
}
