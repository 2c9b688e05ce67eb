package app.signup2

import com.midelin.authorization.data.signup.SignUpData
import com.midelin.authorization.data.signup.SignUpResult
import zs.u_2

/**
 * Contract for submitting SignUpData and getting back a SignUpResult.
 */
interface SignUpService {
    fun signUp(signUpData: SignUpData): u_2<SignUpResult>
}
