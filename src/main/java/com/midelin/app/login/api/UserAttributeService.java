/*
 * Retrofit interface fetching one user's attributes, with the userId placed into the request path;
 * the Result carries any failure.
 */
package com.midelin.app.login.api;

import com.midelin.app.login.api.attributes.UserAttributesDTO;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserAttributeService {
  @GET("/user-attribute/user/{userId}") Single<Result<UserAttributesDTO>> getUserAttributes(
      @Path("userId") String userId);
}
