package com.midelin.app.di

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.midelin.app.R
import com.cydanix.discussions.post.FontProvider

class DiscussionFontProvider(private val context: Context) : FontProvider {

    /**
     * Every read calls ResourcesCompat.getFont again, which may return null, hence the nullable
     * Typeface.
     */
    override val boldFont: Typeface?
        get() = ResourcesCompat.getFont(context, R.font.rubik_bold)

    override val mediumFont: Typeface?
        get() = ResourcesCompat.getFont(context, R.font.rubik_medium)

    override val standardFont: Typeface?
        get() = ResourcesCompat.getFont(context, R.font.rubik_regular)

}
