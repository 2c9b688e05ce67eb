package app.ui

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.midelin.app.R

/**
 * Sets the app's title font on a dialog that is showing.
 */
fun AlertDialog.applyStyle() {
    findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.typeface =
        ResourcesCompat.getFont(context, R.font.rubik_medium)
}
