/*
 * Holds the theme attribute that OptInDialogFragment resolves for its theme.
 */
package optin;

import com.midelin.app.R;

public final class OptInThemeAttrs {
    public static final int themeAttr = R.attr.optInTheme;
}
