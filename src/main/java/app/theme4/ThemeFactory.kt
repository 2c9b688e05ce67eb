package app.theme4

import android.content.Context
import androidx.core.content.ContextCompat
import app.interests4.InterestTheme
import app.interests4.ThemeKind
import app.ui.extensions.empty
import com.midelin.app.R

object ThemeFactory {

    /**
     * Creates the default light [InterestTheme] from the app's colour resources for a given [Context].
     */
    fun createDefaultTheme(context: Context): InterestTheme {
        // Every colour is resolved against the given context's resources, so the result follows
        // that context's configuration. Several fields share a resource: the main and header
        // backgrounds, and most text and bar colours reuse text_primary. imageUrl and
        // statusBarStyle are set to String.empty.
        return InterestTheme(
            themeType = ThemeKind.DEFAULT_LIGHT,
            imageUrl = String.empty,
            mainBackgroundColor = ContextCompat.getColor(context, R.color.background_primary),
            headerBackgroundColor = ContextCompat.getColor(context, R.color.background_primary),
            accentBackgroundColor = ContextCompat.getColor(context, R.color.button_secondary),
            mainTextColor = ContextCompat.getColor(context, R.color.text_primary),
            accentTextColor = ContextCompat.getColor(context, R.color.text_primary),
            statusBarStyle = String.empty,
            fabBackgroundColor = ContextCompat.getColor(context, R.color.fab_active),
            toolbarExtendedColor = ContextCompat.getColor(context, R.color.text_primary),
            toolbarCollapsedColor = ContextCompat.getColor(context, R.color.text_primary),
            tabExtendedIndicatorColor = ContextCompat.getColor(context, R.color.text_primary),
            tabCollapsedIndicatorColor = ContextCompat.getColor(context, R.color.inactive),
            moreIndicatorCollapsedColor = ContextCompat.getColor(context, R.color.text_link),
            moreIndicatorExtendedColor = ContextCompat.getColor(context, R.color.text_link),
            headerMaskColor = ContextCompat.getColor(context, R.color.background_secondary),
            randomButtonColor = ContextCompat.getColor(context, R.color.text_link),
            guidelinesColor = ContextCompat.getColor(context, R.color.text_link),
        )
    }
}
