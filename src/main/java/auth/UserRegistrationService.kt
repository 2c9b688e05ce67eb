/*
 * HTTP endpoints for creating accounts, each sent with the same fixed auth header. Both plain
 * sign-up calls post the same body to the same path; the second also sends a proof-of-work string
 * as a header. Plain sign-up returns Response, so network failures arrive as errors. The social
 * calls return Result, which carries such failures as values.
 */
package auth

import com.midelin.authorization.data.api.signup.GoogleSignUpData
import com.midelin.authorization.data.api.signup.SignUpResponse
import com.midelin.authorization.data.signup.SignUpData
import io.reactivex.Single
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Account registration, plain (with the proof of work the server may ask for) and with a Google or
 * Facebook account.
 */
interface UserRegistrationService {
    @POST("/user-registration/users")
    @Headers("X-Fandom-Auth: 1")
    fun signUp(@Body signUpData: SignUpData): Single<Response<SignUpResponse>>

    @POST("/user-registration/users")
    @Headers("X-Fandom-Auth: 1")
    fun signUpWithProof(@Header("X-Proof-Of-Work") proofOfWork: String, @Body signUpData: SignUpData): Single<Response<SignUpResponse>>

    @POST("/user-registration/google/users")
    @Headers("X-Fandom-Auth: 1")
    fun registerWithGoogle(@Body signUpData: GoogleSignUpData): Single<Result<SignUpResponse>>

    @POST("/user-registration/facebook/users")
    @Headers("X-Fandom-Auth: 1")
    fun registerWithFacebook(@Query("access_token") accessToken: String, @Body signUpData: SignUpData): Single<Result<SignUpResponse>>
}
