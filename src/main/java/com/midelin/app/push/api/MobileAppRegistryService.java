/*
 * Retrofit endpoints of the mobile app registry. Each returns a Single that emits the raw HTTP
 * Response, so callers can inspect status codes.
 */
package com.midelin.app.push.api;

import com.midelin.app.push.model.DeviceInfo;
import com.midelin.app.push.model.DevicePayload;
import com.midelin.app.push.model.Token;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MobileAppRegistryService {

  @POST("/mobile-app-registry/devices")
  Single<Response<DeviceInfo>> registerOrUpdateApp(@Body DevicePayload payload);

  /**
   * The token is passed twice: as the path segment and again as the Token request body.
   */
  @PUT("/mobile-app-registry/tokens/{token}")
  Single<Response<Void>> updateToken(@Path("token") String token, @Body Token tokenBody);

  @PUT("/mobile-app-registry/devices/{token}/launch")
  Single<Response<Void>> registerLaunch(@Path("token") String token);
}
