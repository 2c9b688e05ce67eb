/*
 * Injectable holder pairing a ThemeProvider with a ThemeImageLoader.
 */
package com.midelin.app.theme

import com.midelin.app.theme.loader.ThemeImageLoader

import javax.inject.Inject

class ThemeManager @Inject constructor(val provider: ThemeProvider, val loader: ThemeImageLoader)
