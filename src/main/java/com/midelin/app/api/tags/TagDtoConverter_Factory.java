/*
 * Creates TagDtoConverter objects from a UserSessionManager and a SlugListProvider, each taken
 * from its provider when get runs. create only stores the two providers, nothing is resolved
 * before get is called, and each get builds a new converter.
 */
package com.midelin.app.api.tags;

import com.midelin.app.api.SlugListProvider;
import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagDtoConverter_Factory implements Factory<TagDtoConverter> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  /**
   * Despite its name, this field is a Provider of SlugListProvider, so get calls its get method to
   * obtain the SlugListProvider object itself.
   */
  private final Provider<SlugListProvider> slugListProvider;

  public TagDtoConverter_Factory(Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SlugListProvider> slugListProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.slugListProvider = slugListProvider;
  }

  @Override
  public TagDtoConverter get() {
    return newInstance(userSessionManagerProvider.get(), slugListProvider.get());
  }

  public static TagDtoConverter_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SlugListProvider> slugListProvider) {
    return new TagDtoConverter_Factory(userSessionManagerProvider, slugListProvider);
  }

  public static TagDtoConverter newInstance(UserSessionManager userSessionManager,
      SlugListProvider slugListProvider) {
    return new TagDtoConverter(userSessionManager, slugListProvider);
  }
}
