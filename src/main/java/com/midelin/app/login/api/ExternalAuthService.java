/*
 * Retrofit interface for signing in with a Facebook access token or a Google ID token, and for
 * linking either account to an existing user. The sign-in calls return a Result, while the linking
 * calls return a bare Response with no body: there a non-success status still arrives as a
 * Response, but a network failure errors the Single.
 */
package com.midelin.app.login.api;

import com.midelin.app.login.api.signin.SignInResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExternalAuthService {
  @FormUrlEncoded
  @POST("/external-auth/facebook/token")
  @Headers("X-Fandom-Auth: 1") Single<Result<SignInResponse>> facebookAuthenticate(
      @Field("access_token") String accessToken);

  /**
   * Linking needs the caller's session-token header and the target userId in the path, and it
   * sends the token as a form field.
   */
  @FormUrlEncoded
  @POST("/external-auth/facebook/users/{userId}") @Headers("X-Fandom-Auth: 1")
  Single<Response<Void>> connectWithFacebook(
      @Header("X-Fandom-Session-Token") String sessionToken,
      @Path("userId") String userId,
      @Field("access_token") String accessToken);

  @FormUrlEncoded
  @POST("/external-auth/google/token")
  @Headers("X-Fandom-Auth: 1") Single<Result<SignInResponse>> googleAuthenticate(
      @Field("id_token") String idToken);

  @FormUrlEncoded
  @POST("/external-auth/google/users/{userId}") @Headers("X-Fandom-Auth: 1")
  Single<Response<Void>> connectWithGoogle(
      @Header("X-Fandom-Session-Token") String sessionToken,
      @Path("userId") String userId,
      @Field("id_token") String idToken);
}
