/*
 * Creates EditorManager instances. get resolves a Context, EditorPreferences, EditorLoader and
 * FileHelper and passes them to newInstance, which calls the EditorManager constructor with them
 * in that order. No instance is cached, so every get yields a new EditorManager.
 */
package com.cydanix.discussions.editor;

import android.content.Context;

import com.cydanix.commons.utils.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorManager_Factory implements Factory<EditorManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EditorPreferences> editorPreferencesProvider;

  private final Provider<EditorLoader> editorLoaderProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public EditorManager_Factory(Provider<Context> contextProvider,
      Provider<EditorPreferences> editorPreferencesProvider, Provider<EditorLoader> editorLoaderProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.contextProvider = contextProvider;
    this.editorPreferencesProvider = editorPreferencesProvider;
    this.editorLoaderProvider = editorLoaderProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public EditorManager get() {
    // All four providers are called left to right on every get, before the constructor runs. A
    // failure in any of them means no manager is built.
    return newInstance(contextProvider.get(), editorPreferencesProvider.get(), editorLoaderProvider.get(), fileHelperProvider.get());
  }

  public static EditorManager_Factory create(Provider<Context> contextProvider,
      Provider<EditorPreferences> editorPreferencesProvider, Provider<EditorLoader> editorLoaderProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new EditorManager_Factory(contextProvider, editorPreferencesProvider, editorLoaderProvider, fileHelperProvider);
  }

  /**
   * Static so that a caller already holding the four dependencies can build a manager without
   * creating a factory.
   */
  public static EditorManager newInstance(Context context, EditorPreferences editorPreferences,
      EditorLoader editorLoader, FileHelper fileHelper) {
    return new EditorManager(context, editorPreferences, editorLoader, fileHelper);
  }
}
