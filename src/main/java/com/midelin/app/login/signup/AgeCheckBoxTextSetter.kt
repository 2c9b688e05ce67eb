/*
 * Sets the age checkbox label from the confirm_age string, with the minimum age formatted into it
 * as text.
 */
package com.midelin.app.login.signup

import android.widget.CheckBox
import com.midelin.app.R

internal class AgeCheckBoxTextSetter(
        private val box: CheckBox,
        private val activity: SignUpActivity
) : Function1<Int, Unit> {
    override fun invoke(minAge: Int) {
        box.text = activity.getString(R.string.confirm_age, minAge.toString())
    }
}
