package app.theme4

import android.content.Context
import androidx.core.content.ContextCompat
import app.interests4.InterestTheme
import app.interests4.ThemeKind
import app.ui.extensions.empty
import com.midelin.app.R

object ViewModelStoreProvider {

    /**
     * Creates the default light [InterestTheme] from the app's colour resources for a given [Context].
     */
    fun createDefaultTheme(context: Context): InterestTheme {
        // Every colour is resolved against the given context's resources, so the result follows
        // that context's configuration. Several fields share a resource: mainBackground and
        // mainHeader, and most text and bar colours reuse text_primary. imageUrl and
        // statusBarStyle are set to String.empty.
        return InterestTheme(
            kind = ThemeKind.DEFAULT_LIGHT,
            imageUrl = String.empty,
            mainBackground = ContextCompat.getColor(context, R.color.background_primary),
            accentBackground = ContextCompat.getColor(context, R.color.button_secondary),
            mainHeader = ContextCompat.getColor(context, R.color.background_primary),
            mainHeaderText = ContextCompat.getColor(context, R.color.text_primary),
            accentHeaderText = ContextCompat.getColor(context, R.color.text_primary),
            statusBarStyle = String.empty,
            fabBackground = ContextCompat.getColor(context, R.color.fab_active),
            textPrimary = ContextCompat.getColor(context, R.color.text_primary),
            textSecondary = ContextCompat.getColor(context, R.color.text_primary),
            textLink = ContextCompat.getColor(context, R.color.text_link),
            textLinkView = ContextCompat.getColor(context, R.color.text_link),
            itemBarBackground = ContextCompat.getColor(context, R.color.text_primary),
            itemBarSelectedBackground = ContextCompat.getColor(context, R.color.inactive),
            tobBarSecondaryBackground = ContextCompat.getColor(context, R.color.background_secondary),
            tobBarText = ContextCompat.getColor(context, R.color.text_primary),
            tobBarLink = ContextCompat.getColor(context, R.color.text_link),
        )
    }
}
