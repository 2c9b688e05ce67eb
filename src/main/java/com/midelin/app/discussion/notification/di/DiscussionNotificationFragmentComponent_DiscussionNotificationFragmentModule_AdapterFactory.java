/*
 * Supplies the Adapter binding by delegating to the module's adapter method. The presenter, image
 * loader and theme decorator providers are stored at construction and read only when get runs,
 * each once per call. The module's result is then checked for null. get and the static adapter
 * helper share this path, so the helper can build an Adapter from values that are already
 * resolved.
 */
package com.midelin.app.discussion.notification.di;

import com.midelin.app.discussion.notification.DiscussionNotificationPresenter;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.post.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterFactory implements Factory<Adapter> {
  /**
   * Module instance whose adapter method does the actual construction.
   */
  private final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module;

  private final Provider<DiscussionNotificationPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThemeDecorator> themeDecoratorProvider;

  public DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterFactory(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<DiscussionNotificationPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<ThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public Adapter get() {
    // Arguments are resolved in parameter order: presenter, image loader, theme decorator. Because
    // the presenter provider is read here, every Adapter request also asks for a presenter.
    return adapter(module, presenterProvider.get(), imageLoaderProvider.get(), themeDecoratorProvider.get());
  }

  public static DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterFactory create(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<DiscussionNotificationPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<ThemeDecorator> themeDecoratorProvider) {
    return new DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_AdapterFactory(module, presenterProvider, imageLoaderProvider, themeDecoratorProvider);
  }

  public static Adapter adapter(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule instance,
      DiscussionNotificationPresenter presenter, ImageLoader imageLoader,
      ThemeDecorator themeDecorator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // method never hands back a null Adapter.
    return Preconditions.checkNotNullFromProvides(instance.adapter(presenter, imageLoader, themeDecorator));
  }
}
