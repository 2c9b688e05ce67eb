/*
 * Retrofit interface with one call that fetches story themes from the curation CMS path, wrapped
 * in a Result inside a Single.
 */
package com.midelin.app.api.themes;

import com.midelin.app.shared.database.dto.ThemesDTO;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;

public interface ThemesService {

    @GET("curation-cms/stories/themes")
    Single<Result<ThemesDTO>> themes();

}
