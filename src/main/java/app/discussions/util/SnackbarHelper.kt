/*
 * Builds, shows and returns a short Snackbar whose action runs at most once and whose action
 * button uses the provider's medium font.
 */
package app.discussions.util

import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import com.cydanix.discussions.post.FontProvider
import com.midelin.app.R

object SnackbarHelper {

    fun makeSnackbar(view: View,
                     message: String,
                     actionLabel: String,
                     actionListener: View.OnClickListener,
                     fontProvider: FontProvider): Snackbar {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        // Passing a null listener hides the action button, so a second tap cannot reach
        // actionListener again.
        snackbar.setAction(actionLabel) { v ->
            // Removes the action before the listener runs
            snackbar.setAction(actionLabel, null)
            actionListener.onClick(v)
        }
        snackbar.view
                .findViewById<Button>(R.id.snackbar_action)
                ?.let {
                    // The button keeps its default typeface when it is absent.
                    it.typeface = fontProvider.getMediumFont()
                }
        snackbar.show()
        // The caller gets the Snackbar back already shown.
        return snackbar
    }
}
