/*
 * Accepts only the keyboard's Next and Done action ids, so other editor actions are never
 * forwarded.
 */
package com.midelin.app.login.signup

import android.view.inputmethod.EditorInfo

internal object SubmitStepPredicate : Function1<Int, Boolean> {
    override fun invoke(actionId: Int) = actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
}
