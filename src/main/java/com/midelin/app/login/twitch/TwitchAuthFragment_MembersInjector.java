/*
 * Fills three fields of a TwitchAuthFragment: its javascript interface, presenter and error dialog
 * provider. injectMembers resolves each Provider in that order and assigns the value through a
 * static helper that writes the field directly. The fields therefore cannot be private, and the
 * fragment must not read them before injection.
 */
package com.midelin.app.login.twitch;

import com.midelin.app.login.view.ErrorDialogProvider;
import com.cydanix.commons.utils.GenericJavascriptInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwitchAuthFragment_MembersInjector implements MembersInjector<TwitchAuthFragment> {
  private final Provider<GenericJavascriptInterface> javascriptInterfaceProvider;

  private final Provider<TwitchAuthPresenter> presenterProvider;

  private final Provider<ErrorDialogProvider> errorDialogProvider;

  public TwitchAuthFragment_MembersInjector(
      Provider<GenericJavascriptInterface> javascriptInterfaceProvider,
      Provider<TwitchAuthPresenter> presenterProvider,
      Provider<ErrorDialogProvider> errorDialogProvider) {
    this.javascriptInterfaceProvider = javascriptInterfaceProvider;
    this.presenterProvider = presenterProvider;
    this.errorDialogProvider = errorDialogProvider;
  }

  public static MembersInjector<TwitchAuthFragment> create(
      Provider<GenericJavascriptInterface> javascriptInterfaceProvider,
      Provider<TwitchAuthPresenter> presenterProvider,
      Provider<ErrorDialogProvider> errorDialogProvider) {
    return new TwitchAuthFragment_MembersInjector(javascriptInterfaceProvider, presenterProvider, errorDialogProvider);
  }

  @Override
  public void injectMembers(TwitchAuthFragment instance) {
    // The interface and the presenter come from separate Provider calls. Whether the fragment's
    // presenter is the same object the interface was built with depends on the providers given to
    // create.
    injectJavascriptInterface(instance, javascriptInterfaceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectErrorDialogProvider(instance, errorDialogProvider.get());
  }

  /**
   * The static helpers let a caller set one field on its own. They do no null check, so passing
   * null leaves the field null.
   */
  public static void injectJavascriptInterface(TwitchAuthFragment instance,
      GenericJavascriptInterface javascriptInterface) {
    instance.javascriptInterface = javascriptInterface;
  }

  public static void injectPresenter(TwitchAuthFragment instance, TwitchAuthPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectErrorDialogProvider(TwitchAuthFragment instance,
      ErrorDialogProvider errorDialogProvider) {
    instance.errorDialogProvider = errorDialogProvider;
  }
}
