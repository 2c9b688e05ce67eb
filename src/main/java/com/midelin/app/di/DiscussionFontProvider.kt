/*
 * Supplies the discussion screens' bold, medium and regular typefaces from the app's font
 * resources, loading them through the Context passed in.
 */
package com.midelin.app.di

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.midelin.app.R
import com.cydanix.discussions.post.FontProvider

class DiscussionFontProvider(private val context: Context) : FontProvider {

    /**
     * Every call reads the font again through ResourcesCompat.getFont.
     */
    override fun getBoldFont(): Typeface = ResourcesCompat.getFont(context, R.font.rubik_bold)!!

    /**
     * The !! turns a null from ResourcesCompat.getFont into a NullPointerException instead of
     * returning a null Typeface.
     */
    override fun getMediumFont(): Typeface = ResourcesCompat.getFont(context, R.font.rubik_medium)!!

    override fun getStandardFont(): Typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)!!

}
