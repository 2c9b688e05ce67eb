/*
 * Retrofit interface for creating accounts by posting registration data as the request body.
 * signUp and signUpWithXProof use the same endpoint and differ only in the proof-of-work header.
 * Google and Facebook registration have their own paths and return a Result, while the plain
 * sign-ups return a Response.
 */
package com.midelin.app.login.api;

import com.midelin.app.login.api.signup.GoogleSignUpData;
import com.midelin.app.login.api.signup.SignUpResponse;
import com.midelin.app.login.signup.SignUpData;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserRegistrationService {
  @POST("/user-registration/users") @Headers("X-Fandom-Auth: 1") Single<Response<SignUpResponse>>
  signUp(@Body SignUpData signUpData);

  @POST("/user-registration/users") @Headers("X-Fandom-Auth: 1") Single<Response<SignUpResponse>>
  signUpWithXProof(@Header("X-Proof-Of-Work") String xProofOfWork, @Body SignUpData signUpData);

  @POST("/user-registration/google/users") @Headers("X-Fandom-Auth: 1")
  Single<Result<SignUpResponse>> registerWithGoogle(@Body GoogleSignUpData signUpData);

  /**
   * Facebook registration sends the access token as a query parameter, not a form field, alongside
   * the sign-up body.
   */
  @POST("/user-registration/facebook/users") @Headers("X-Fandom-Auth: 1")
  Single<Result<SignUpResponse>> registerWithFacebook(@Query("access_token") String accessToken,
      @Body SignUpData signUpData);
}
