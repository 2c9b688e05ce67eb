/*
 * Supplies the discussion theme to use for a given Android context.
 */
package discussion.theme

import android.content.Context

interface ThemeProvider {
    fun getTheme(context: Context): DiscussionTheme
}
