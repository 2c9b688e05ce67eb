package app.discussions.util

import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import fonts.SnackbarStyle
import app.resources.f_2

object SnackbarHelper {

    /**
     * Shows the snackbar before returning it, so callers receive one already shown.
     */
    fun makeSnackbar(view: View,
                     message: String,
                     actionLabel: String,
                     actionListener: View.OnClickListener,
                     fontProvider: SnackbarStyle): Snackbar {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        // Clearing the action inside its own click lets actionListener fire at most once.
        snackbar.setAction(actionLabel) { v ->
            // Removes the action before the listener runs
            snackbar.setAction(actionLabel, null)
            actionListener.onClick(v)
        }
        snackbar.view
                .findViewById<Button>(f_2.J)
                ?.let {
                    // The button keeps its default typeface when no font is given or the button is
                    // absent.
                    fontProvider.typeface?.let { font ->
                        it.typeface = font
                    }
                }
        snackbar.show()
        return snackbar
    }
}
