/*
 * Converts interest themes between the network response, the database row and the in-memory
 * InterestTheme, and turns an InterestTheme into a DiscussionTheme for display. The response and
 * database paths both produce CUSTOM themes and fill the indicator, toolbar, button and mask
 * colors from the main text and accent background colors, except the collapsed tab indicator,
 * which follows the stored night-mode preference. toDbModel keeps only the base colors, image and
 * status bar style, so the filled-in colors are rebuilt on every read. buildDisplayTheme reads the
 * current dark-mode resource flag and adjusts background, accent and text colors for night
 * display.
 */
package app.interests4

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.interest.db.InterestThemeDbModel
import app.storage.ColorParser
import app.theme2.ThemeStorage
import app.theme3.NightMode
import app.ui.extensions.withLuminosity
import com.midelin.app.R
import com.midelin.app.api.interests.InterestThemeResponse
import discussion.theme.DiscussionTheme
import discussion.theme.UpVoteTheme

class InterestThemeMapper(
    private val context: Context,
    private val colorParser: ColorParser,
    private val themePreferences: ThemeStorage
) {

    /**
     * The collapsed tab indicator color comes from the user's night-mode setting, not from the
     * theme. The same stored theme therefore gets a different indicator color after the setting
     * changes.
     */
    private fun themeTextColor(): Int {
        return when (themePreferences.theme) {
            NightMode.AUTOMATIC -> ContextCompat.getColor(context, R.color.text_primary)
            NightMode.LIGHT -> ContextCompat.getColor(context, R.color.fandom_black)
            NightMode.DARK -> ContextCompat.getColor(context, R.color.fandom_primary_gray)
        }
    }

    /**
     * Builds the vote-button colors. Unselected icon, unselected text and disabled colors always
     * come from app resources. Selected icon and text use the passed accent for CUSTOM themes and
     * the link color for DEFAULT_LIGHT. Both `when` blocks are exhaustive over ThemeKind, so
     * adding a kind needs a branch in each.
     */
    private fun buildColorScheme(
        context: Context,
        theme: InterestTheme,
        accent: Int
    ): UpVoteTheme {
        return UpVoteTheme(
            iconUnselected = ContextCompat.getColor(
                context,
                R.color.dis_text_tertiary
            ),
            iconSelected = when (theme.themeType) {
                ThemeKind.DEFAULT_LIGHT -> ContextCompat.getColor(
                    context,
                    R.color.text_link
                )

                ThemeKind.CUSTOM -> accent
            },
            textUnselected = ContextCompat.getColor(
                context,
                R.color.text_secondary
            ),
            textSelected = when (theme.themeType) {
                ThemeKind.CUSTOM -> accent
                ThemeKind.DEFAULT_LIGHT -> ContextCompat.getColor(
                    context,
                    R.color.text_link
                )
            },
            disabled = ContextCompat.getColor(context, R.color.inactive)
        )
    }

    /**
     * A null response gives null. Each color string goes through colorParser separately, so
     * accentBackgroundColor and mainTextColor are parsed several times to fill the derived fields.
     */
    fun themeFromResponse(response: InterestThemeResponse?): InterestTheme? {
        return response?.let {
            InterestTheme(
                themeType = ThemeKind.CUSTOM,
                imageUrl = it.imageUrl,
                mainBackgroundColor = colorParser.parseColor(it.mainBackgroundColor),
                headerBackgroundColor = colorParser.parseColor(it.headerBackgroundColor),
                accentBackgroundColor = colorParser.parseColor(it.accentBackgroundColor),
                mainTextColor = colorParser.parseColor(it.mainTextColor),
                accentTextColor = colorParser.parseColor(it.accentTextColor),
                statusBarStyle = it.statusBarStyle,
                fabBackgroundColor = colorParser.parseColor(it.accentBackgroundColor),
                randomButtonColor = colorParser.parseColor(it.mainTextColor),
                tabCollapsedIndicatorColor = themeTextColor(),
                tabExtendedIndicatorColor = colorParser.parseColor(it.mainTextColor),
                moreIndicatorCollapsedColor = colorParser.parseColor(it.accentBackgroundColor),
                moreIndicatorExtendedColor = colorParser.parseColor(it.mainTextColor),
                headerMaskColor = colorParser.parseColor(it.mainTextColor),
                guidelinesColor = colorParser.parseColor(it.mainTextColor),
                toolbarExtendedColor = colorParser.parseColor(it.mainTextColor),
                toolbarCollapsedColor = colorParser.parseColor(it.mainTextColor)
            )
        }
    }

    /**
     * In dark mode, when the is_dark_mode resource is true, the main background is replaced by
     * background_primary and primary text becomes white. Accent and accent text also pass through
     * withLuminosity(0.6f). In light mode the theme values pass through unchanged. The header
     * background, image and status bar style are copied as they are in both modes.
     */
    fun buildDisplayTheme(context: Context, theme: InterestTheme): DiscussionTheme {
        val isNight = context.resources.getBoolean(R.bool.is_dark_mode)
        val windowBackground = theme.mainBackgroundColor
        val accent = theme.accentBackgroundColor
        val windowAccent = if (isNight) accent.withLuminosity(0.6f) else accent
        val windowPrimaryText = if (isNight) {
            Color.WHITE
        } else {
            theme.mainTextColor
        }
        val windowAccentText = if (isNight) {
            theme.accentTextColor.withLuminosity(0.6f)
        } else {
            theme.accentTextColor
        }
        // The scheme gets the night-adjusted accent, so the selected vote colors match the
        // displayed accent in both modes.
        val colorScheme = buildColorScheme(context, theme, windowAccent)
        return DiscussionTheme(
            imageUrl = theme.imageUrl,
            mainBackgroundColor = if (isNight) ContextCompat.getColor(
                context,
                R.color.background_primary
            ) else windowBackground,
            headerBackgroundColor = theme.headerBackgroundColor,
            accentBackgroundColor = windowAccent,
            mainTextColor = windowPrimaryText,
            accentTextColor = windowAccentText,
            statusBarStyle = theme.statusBarStyle,
            upVote = colorScheme
        )
    }

    /**
     * Mirrors themeFromResponse using colors already stored as integers. The derived-field mapping
     * must stay identical in both methods, or a cached theme would look different from a freshly
     * fetched one.
     */
    fun themeFromDbModel(dbModel: InterestThemeDbModel): InterestTheme {
        return InterestTheme(
            themeType = ThemeKind.CUSTOM,
            imageUrl = dbModel.imageUrl,
            mainBackgroundColor = dbModel.mainBackgroundColor,
            headerBackgroundColor = dbModel.headerBackgroundColor,
            accentBackgroundColor = dbModel.accentBackgroundColor,
            mainTextColor = dbModel.mainTextColor,
            accentTextColor = dbModel.accentTextColor,
            statusBarStyle = dbModel.statusBarStyle,
            fabBackgroundColor = dbModel.accentBackgroundColor,
            randomButtonColor = dbModel.mainTextColor,
            tabCollapsedIndicatorColor = themeTextColor(),
            tabExtendedIndicatorColor = dbModel.mainTextColor,
            moreIndicatorCollapsedColor = dbModel.accentBackgroundColor,
            moreIndicatorExtendedColor = dbModel.mainTextColor,
            headerMaskColor = dbModel.mainTextColor,
            guidelinesColor = dbModel.mainTextColor,
            toolbarExtendedColor = dbModel.mainTextColor,
            toolbarCollapsedColor = dbModel.mainTextColor
        )
    }

    /**
     * Only the base fields are stored, keyed by interestId. themeType and the derived colors are
     * dropped here and rebuilt by themeFromDbModel on read.
     */
    fun toDbModel(interestId: String, interestTheme: InterestTheme): InterestThemeDbModel {
        return InterestThemeDbModel(
            interestId = interestId,
            mainTextColor = interestTheme.mainTextColor,
            accentTextColor = interestTheme.accentTextColor,
            mainBackgroundColor = interestTheme.mainBackgroundColor,
            headerBackgroundColor = interestTheme.headerBackgroundColor,
            accentBackgroundColor = interestTheme.accentBackgroundColor,
            imageUrl = interestTheme.imageUrl,
            statusBarStyle = interestTheme.statusBarStyle
        )
    }
}
