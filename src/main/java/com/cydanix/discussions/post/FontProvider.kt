/*
 * Supplies the standard, medium and bold typefaces used for text.
 */
package com.cydanix.discussions.post

import android.graphics.Typeface

interface FontProvider {

    fun getStandardFont(): Typeface
    fun getMediumFont(): Typeface
    fun getBoldFont(): Typeface
}
