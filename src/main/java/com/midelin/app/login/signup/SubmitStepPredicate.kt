package com.midelin.app.login.signup

import android.view.inputmethod.EditorInfo

/**
 * Only the Next and Done keyboard actions count as a submit step; all others are dropped.
 */
internal object SubmitStepPredicate : Function1<Int, Boolean> {
    override fun invoke(it: Int) = it == EditorInfo.IME_ACTION_NEXT || it == EditorInfo.IME_ACTION_DONE
}
