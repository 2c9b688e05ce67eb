/*
 * Creates EditorLoader instances for injection. get resolves a Context, an EditorApi, a Moshi and
 * a ZipHelper from their providers and passes them to newInstance, which calls the EditorLoader
 * constructor in that argument order. Each get builds a new EditorLoader, since the factory keeps
 * no instance of its own.
 */
package com.cydanix.discussions.editor;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.cydanix.commons.utils.ZipHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorLoader_Factory implements Factory<EditorLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<EditorApi> editorApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ZipHelper> zipHelperProvider;

  public EditorLoader_Factory(Provider<Context> contextProvider, Provider<EditorApi> editorApiProvider,
      Provider<Moshi> moshiProvider, Provider<ZipHelper> zipHelperProvider) {
    this.contextProvider = contextProvider;
    this.editorApiProvider = editorApiProvider;
    this.moshiProvider = moshiProvider;
    this.zipHelperProvider = zipHelperProvider;
  }

  @Override
  public EditorLoader get() {
    // Providers are resolved left to right: the Context first, then EditorApi, Moshi and
    // ZipHelper. If one of them throws, the ones after it are not called.
    return newInstance(contextProvider.get(), editorApiProvider.get(), moshiProvider.get(), zipHelperProvider.get());
  }

  public static EditorLoader_Factory create(Provider<Context> contextProvider,
      Provider<EditorApi> editorApiProvider, Provider<Moshi> moshiProvider, Provider<ZipHelper> zipHelperProvider) {
    return new EditorLoader_Factory(contextProvider, editorApiProvider, moshiProvider, zipHelperProvider);
  }

  public static EditorLoader newInstance(Context context, EditorApi editorApi, Moshi moshi, ZipHelper zipHelper) {
    return new EditorLoader(context, editorApi, moshi, zipHelper);
  }
}
