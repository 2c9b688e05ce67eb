/*
 * Contract for supplying a default discussion theme, which may be null.
 */
package com.cydanix.discussions.theme

import android.content.Context

interface DiscussionThemeProvider {

    fun provideDefaultTheme(context: Context): DiscussionTheme?
}
