/*
 * Fills the presenter, JavaScript interface and editor manager fields of an existing
 * PostEditorFragment, for objects that Dagger does not construct itself. injectMembers resolves
 * each provider once and hands the value to a static setter that writes the field directly. This
 * requires those fields to be visible within this package.
 */
package com.cydanix.discussions.post.creation.posteditor;

import com.cydanix.commons.utils.GenericJavascriptInterface;
import com.cydanix.discussions.editor.EditorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostEditorFragment_MembersInjector implements MembersInjector<PostEditorFragment> {
  private final Provider<PostEditorPresenter> presenterProvider;

  private final Provider<GenericJavascriptInterface> javascriptInterfaceProvider;

  private final Provider<EditorManager> editorManagerProvider;

  public PostEditorFragment_MembersInjector(Provider<PostEditorPresenter> presenterProvider,
      Provider<GenericJavascriptInterface> javascriptInterfaceProvider,
      Provider<EditorManager> editorManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.javascriptInterfaceProvider = javascriptInterfaceProvider;
    this.editorManagerProvider = editorManagerProvider;
  }

  public static MembersInjector<PostEditorFragment> create(
      Provider<PostEditorPresenter> presenterProvider,
      Provider<GenericJavascriptInterface> javascriptInterfaceProvider,
      Provider<EditorManager> editorManagerProvider) {
    return new PostEditorFragment_MembersInjector(presenterProvider, javascriptInterfaceProvider, editorManagerProvider);
  }

  @Override
  public void injectMembers(PostEditorFragment instance) {
    // Fields are set in this order: presenter, then JavaScript interface, then editor manager, so
    // a provider that throws leaves the later fields unset. The interface provider takes its own
    // presenter, so it shares the one injected here only if that provider returns the same
    // instance.
    injectPresenter(instance, presenterProvider.get());
    injectJavascriptInterface(instance, javascriptInterfaceProvider.get());
    injectEditorManager(instance, editorManagerProvider.get());
  }

  public static void injectPresenter(PostEditorFragment instance, PostEditorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectJavascriptInterface(PostEditorFragment instance,
      GenericJavascriptInterface javascriptInterface) {
    instance.javascriptInterface = javascriptInterface;
  }

  public static void injectEditorManager(PostEditorFragment instance,
      EditorManager editorManager) {
    instance.editorManager = editorManager;
  }
}
