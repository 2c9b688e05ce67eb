/*
 * Carries the dialog's theme from its arguments to scoped ThemeApplier creation.
 */
package discussion.category

import discussion.theme.DiscussionTheme

internal class ThemeHolder {
    lateinit var theme: DiscussionTheme
}
