/*
 * Holds a theme; reading it before assignment throws UninitializedPropertyAccessException.
 */
package discussion.theme

class ThemeHolder {
    lateinit var theme: DiscussionTheme
}
