/*
 * Measures itself to the status bar height read from the injected StatusBarInsets, so it can
 * reserve that space in a layout. Its width is the width spec value passed in.
 */
package com.cydanix.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.StatusBarInsets
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StatusBarSpacer(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs), KoinComponent {
    private val statusBarHeightManager: StatusBarInsets by inject()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, statusBarHeightManager.statusBarHeight)
    }
}
