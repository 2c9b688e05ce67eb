package app.theme4

import app.image2.ThemeImageCache

/**
 * Only groups the theme repository with the image cache. It has no behaviour of its own.
 */
class ThemeManager(
    val provider: ThemeRepository,
    val loader: ThemeImageCache
)
