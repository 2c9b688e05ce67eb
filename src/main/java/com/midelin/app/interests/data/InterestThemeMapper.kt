/*
 * Converts interest themes between the API response, the database row, the InterestTheme model and
 * the DiscussionTheme used by the discussions UI. The API and database paths both build an
 * InterestTheme typed CUSTOM. They fill its many positional colour slots by reusing a few source
 * colours, plus a primary text colour chosen from the stored application theme preference.
 * toDiscussionsTheme reads a dark-mode resource flag and swaps in dark-mode colours before
 * building the up-vote colours.
 */
package com.midelin.app.interests.data

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.midelin.app.R
import com.midelin.app.api.interests.InterestThemeResponse
import com.midelin.app.interests.data.db.InterestThemeDbModel
import com.midelin.app.settings.domain.ApplicationThemePreferences
import com.midelin.app.shared.darkmode.ApplicationThemeType
import com.midelin.app.shared.database.dto.ColorParser
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.extensions.getColorWithLuminescence
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.UpVoteTheme
import javax.inject.Inject

class InterestThemeMapper @Inject constructor(
        @ForApplication private val context: Context,
        private val colorParser: ColorParser,
        private val themePreferences: ApplicationThemePreferences
) {

    /**
     * Returns null when the response is null. Each colour string goes through colorParser, so one
     * source colour such as mainTextColor is parsed several times and fills several slots.
     * getTextPrimaryColor is read at mapping time, so the result keeps the preference as it was
     * then.
     */
    fun apiToInterestTheme(response: InterestThemeResponse?) =
            response?.let {
                InterestTheme(ThemeType.CUSTOM, it.imageUrl,
                        colorParser.parse(it.mainBackgroundColor), colorParser.parse(it.headerBackgroundColor),
                        colorParser.parse(it.accentBackgroundColor),
                        colorParser.parse(it.mainTextColor), colorParser.parse(it.accentTextColor),
                        it.statusBarStyle, colorParser.parse(it.accentBackgroundColor),
                        colorParser.parse(it.mainTextColor), getTextPrimaryColor(),
                        colorParser.parse(it.mainTextColor), colorParser.parse(it.accentBackgroundColor),
                        colorParser.parse(it.mainTextColor), colorParser.parse(it.mainTextColor), 0,
                        colorParser.parse(it.mainTextColor), colorParser.parse(it.mainTextColor))
            }

    /**
     * Uses the same argument order as apiToInterestTheme, with colours already stored as ints.
     * Keeping both orders identical makes a theme loaded from the database match one freshly
     * mapped from the API.
     */
    fun toInterestTheme(dbModel: InterestThemeDbModel) =
            InterestTheme(ThemeType.CUSTOM, dbModel.imageUrl,
                    dbModel.mainBackgroundColor, dbModel.headerBackgroundColor,
                    dbModel.accentBackgroundColor,
                    dbModel.mainTextColor, dbModel.accentTextColor,
                    dbModel.statusBarStyle, dbModel.accentBackgroundColor,
                    dbModel.mainTextColor, getTextPrimaryColor(),
                    dbModel.mainTextColor, dbModel.accentBackgroundColor,
                    dbModel.mainTextColor, dbModel.mainTextColor, 0,
                    dbModel.mainTextColor, dbModel.mainTextColor)

    /**
     * Only the image URL, five colours and the status bar style are stored. The derived slots and
     * themeType are not saved; toInterestTheme rebuilds them on read, always as CUSTOM.
     */
    fun toInterestThemeDbModel(interestId: String, interestTheme: InterestTheme) =
            InterestThemeDbModel(interestId,
                    interestTheme.imageUrl,
                    interestTheme.mainBackgroundColor,
                    interestTheme.headerBackgroundColor,
                    interestTheme.accentBackgroundColor,
                    interestTheme.mainTextColor,
                    interestTheme.accentTextColor,
                    interestTheme.statusBarStyle)

    /**
     * Resources are resolved against the context passed in, not the injected one. In dark mode the
     * main background comes from a colour resource, main text becomes white, and the accent
     * background and accent text go through getColorWithLuminescence(0.6f). Header colour and
     * status bar style pass through unchanged.
     */
    fun toDiscussionsTheme(context: Context, theme: InterestTheme): DiscussionTheme {
        val isDarkMode: Boolean = context.resources.getBoolean(R.bool.is_dark_mode)

        // Computed once so the adjusted accent is used both as the discussion accent background
        // and as the custom up-vote accent.
        val mainAccentBackgroundColor: Int = if (isDarkMode) {
            theme.accentBackgroundColor.getColorWithLuminescence(0.6f)
        } else {
            theme.accentBackgroundColor
        }

        return DiscussionTheme(
                feedBgUrl = theme.imageUrl,
                mainBackgroundColor = if (isDarkMode) {
                    ContextCompat.getColor(context, R.color.background_primary)
                } else {
                    theme.mainBackgroundColor
                },
                headerBackgroundColor = theme.headerBackgroundColor,
                accentBackgroundColor = mainAccentBackgroundColor,
                mainTextColor = if (isDarkMode) {
                    Color.WHITE
                } else {
                    theme.mainTextColor
                },
                accentTextColor = if (isDarkMode) {
                    theme.accentTextColor.getColorWithLuminescence(0.6f)
                } else {
                    theme.accentTextColor
                },
                statusBarStyle = theme.statusBarStyle,
                upVoteTheme = theme.toDiscussionsUpVote(context, mainAccentBackgroundColor))
    }

    /**
     * The down-vote, up-vote text and bubble colours always come from resources. Only the two
     * accent colours depend on themeType: DEFAULT_LIGHT uses the link colour and CUSTOM uses the
     * accent passed in.
     */
    private fun InterestTheme.toDiscussionsUpVote(context: Context, customAccent: Int): UpVoteTheme {
        val commonDowVoteColor: Int = ContextCompat.getColor(context, R.color.dis_text_tertiary)

        // Used as an expression, this when must cover every ThemeType. A new enum value therefore
        // needs a branch here and in the accentColor block below.
        val upVoteAccentColor: Int = when (themeType) {
            ThemeType.DEFAULT_LIGHT -> ContextCompat.getColor(context, R.color.text_link)
            ThemeType.CUSTOM -> customAccent
        }

        val upVoteTextColor: Int = ContextCompat.getColor(context, R.color.text_secondary)

        val accentColor: Int = when (themeType) {
            ThemeType.DEFAULT_LIGHT -> ContextCompat.getColor(context, R.color.text_link)
            ThemeType.CUSTOM -> customAccent
        }

        val bubbleGrey: Int = ContextCompat.getColor(context, R.color.inactive)

        return UpVoteTheme(commonDowVoteColor, upVoteAccentColor, upVoteTextColor, accentColor, bubbleGrey)
    }

    /**
     * Reads the preference on every call. AUTOMATIC, LIGHT and DARK each map to a fixed colour
     * resource.
     */
    private fun getTextPrimaryColor(): Int = when (themePreferences.getApplicationTheme()) {
        ApplicationThemeType.AUTOMATIC -> ContextCompat.getColor(context, R.color.text_primary)
        ApplicationThemeType.LIGHT -> ContextCompat.getColor(context, R.color.fandom_black)
        ApplicationThemeType.DARK -> ContextCompat.getColor(context, R.color.fandom_primary_gray)
    }

}
