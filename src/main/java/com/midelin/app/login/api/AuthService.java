/*
 * Retrofit interface for password sign-in, sign-out, token refresh and username validation. Each
 * call returns a Single of Result, so HTTP and network failures arrive as a value to inspect
 * rather than as an error of the Single.
 */
package com.midelin.app.login.api;

import com.midelin.app.login.api.model.RefreshTokenResponse;
import com.midelin.app.login.api.signin.SignInResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {
  /**
   * Sends the username and password as form fields, together with a fixed auth header.
   */
  @Headers("X-Fandom-Auth: 1") @FormUrlEncoded
  @POST("/mobile-fandom-app/fandom-auth/login") Single<Result<SignInResponse>> signIn(
      @Field("username") String username, @Field("password") String password);

  /**
   * Sign-out and refresh identify the session only through the session-token header that the
   * caller passes.
   */
  @DELETE("/mobile-fandom-app/fandom-auth/logout")
  Single<Result<Void>> signOut(
      @Header("X-Fandom-Session-Token") String sessionToken);

  @POST("/user-registration/validate/username") Single<Result<List<String>>> validateUsername(
      @Query("username") String username);

  @PATCH("/mobile-fandom-app/fandom-auth/refresh")
  Single<Result<RefreshTokenResponse>> refreshToken(
      @Header("X-Fandom-Session-Token") String sessionToken);
}
