package dialog

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.midelin.app.R

/**
 * Styles a dialog that is already shown: its title takes the app's Rubik font (the title view exists only once the
 * dialog is displayed).
 */
object DialogHelper {
    fun show(dialog: AlertDialog) {
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle) ?: return
        ResourcesCompat.getFont(dialog.context, R.font.rubik_medium)?.let { title.typeface = it }
    }
}
