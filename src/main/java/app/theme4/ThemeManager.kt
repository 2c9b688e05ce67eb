package app.theme4

import app.image2.ThemeImageCache
import com.midelin.app.theme.ThemeProvider

/**
 * Only groups the theme provider with the image cache. It has no behaviour of its own.
 */
class ThemeManager(
    val provider: ThemeProvider,
    val loader: ThemeImageCache
)
