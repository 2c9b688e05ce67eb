/*
 * Shows a long toast for a string resource with the stored context.
 */
package app.core

import android.content.Context
import android.widget.Toast

class ToastPresenter(private val context: Context) {

    fun showToast(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }
}
