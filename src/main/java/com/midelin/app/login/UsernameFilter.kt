package com.midelin.app.login

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.cydanix.commons.extensions.capitalize

class UsernameFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // A SpannableStringBuilder source is edited in place, which keeps its spans. Any other
        // source is copied.
        if (source is SpannableStringBuilder) {
            // Iterating chars in reverse to delete them as they are removed.
            for (charId in end - 1 downTo start) {
                val char = source[charId]
                if (!Character.isLetterOrDigit(char) &&
                        !(Character.isSpaceChar(char) && dstart + charId - start > 0)) { // Space char is allowed, but not at the first position
                    source.delete(charId, charId + 1)
                }
            }

            //Capitalize first letter
            if (dstart == 0) {
                return source.toString().capitalize()
            }

            return source
        }

        val result = StringBuilder()
        for (charId in start..(end - 1)) {
            val char = source[charId]
            if (Character.isLetterOrDigit(char) ||
                    (Character.isSpaceChar(char) && dstart + charId - start > 0)) { // Space char is allowed, but not at the first position
                result.append(char)
            }
        }

        // Capitalize first letter
        return if (dstart == 0) {
            result.toString().capitalize()
        } else {
            result.toString()
        }
    }

}
