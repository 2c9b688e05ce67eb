/*
 * Gives snackbars their typeface by loading the bundled bold Rubik font resource through the
 * Context, returned as a nullable Typeface.
 */
package app.di16

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.snackbar.SnackbarStyle
import com.midelin.app.R

class RubikTypefaceProvider(
    private val context: Context
) : SnackbarStyle {

    override fun getTypeface(): Typeface? {
        return ResourcesCompat.getFont(context, R.font.rubik_bold)
    }

}
