/*
 * Declares sign-up as one Rx call that yields a single SignUpResult.
 */
package app.signup2

import com.midelin.authorization.data.signup.SignUpData
import com.midelin.authorization.data.signup.SignUpResult
import io.reactivex.Single

interface SignUpService {
    fun signUp(signUpData: SignUpData): Single<SignUpResult>
}
