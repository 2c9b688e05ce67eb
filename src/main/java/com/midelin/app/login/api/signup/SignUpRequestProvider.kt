/*
 * Contract for submitting sign-up data and receiving the outcome as a single asynchronous value.
 */
package com.midelin.app.login.api.signup

import com.midelin.app.login.signup.SignUpData
import com.midelin.app.login.signup.SignUpResult
import io.reactivex.Single

interface SignUpRequestProvider {
    fun signUp(signUpData: SignUpData): Single<SignUpResult>
}
