/*
 * Supplies the DiscussionNotificationPresenter binding by handing seven resolved dependencies to
 * the module's presenter method. These are the adapter loader, the open-item payload use case, the
 * mark-as-read use case, the discussion event handler, the open-event use case, the tracking use
 * case and the tracker. The constructor and create store the module and the seven providers
 * without reading them. get queries each provider once per call, in parameter order, then rejects
 * a null module result. The same presenter type is requested by the Adapter factory and by the
 * fragment injector. Unless its provider is scoped, those two consumers may receive separate
 * presenter instances.
 */
package com.midelin.app.discussion.notification.di;

import com.midelin.app.discussion.notification.DiscussionNotificationPresenter;
import com.midelin.app.discussion.notification.NotificationTrackingUseCase;
import com.midelin.app.discussion.notification.domain.NotificationAdapterLoader;
import com.midelin.app.discussion.notification.domain.usecase.CreateOpenItemPayloadUseCase;
import com.midelin.app.discussion.notification.domain.usecase.MarkAsReadUseCase;
import com.midelin.app.discussion.notification.domain.usecase.SendOpenEventUseCase;
import com.midelin.app.tracking.Tracker;
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_PresenterFactory implements Factory<DiscussionNotificationPresenter> {
  /**
   * Module whose presenter method assembles the presenter from the seven values below.
   */
  private final DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module;

  private final Provider<NotificationAdapterLoader> adapterLoaderProvider;

  private final Provider<CreateOpenItemPayloadUseCase> openItemPayloadUseCaseProvider;

  /**
   * The field and module parameter are named markAllAsReadUseCase, while the type is
   * MarkAsReadUseCase. The value comes from whatever binding supplies that type.
   */
  private final Provider<MarkAsReadUseCase> markAllAsReadUseCaseProvider;

  private final Provider<DiscussionNotificationEventHandler> discussionNotificationEventHandlerProvider;

  private final Provider<SendOpenEventUseCase> sendOpenEventUseCaseProvider;

  private final Provider<NotificationTrackingUseCase> trackingUseCaseProvider;

  /**
   * Tracker provider, queried last in get.
   */
  private final Provider<Tracker> trackerProvider;

  public DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_PresenterFactory(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<NotificationAdapterLoader> adapterLoaderProvider,
      Provider<CreateOpenItemPayloadUseCase> openItemPayloadUseCaseProvider,
      Provider<MarkAsReadUseCase> markAllAsReadUseCaseProvider,
      Provider<DiscussionNotificationEventHandler> discussionNotificationEventHandlerProvider,
      Provider<SendOpenEventUseCase> sendOpenEventUseCaseProvider,
      Provider<NotificationTrackingUseCase> trackingUseCaseProvider,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.adapterLoaderProvider = adapterLoaderProvider;
    this.openItemPayloadUseCaseProvider = openItemPayloadUseCaseProvider;
    this.markAllAsReadUseCaseProvider = markAllAsReadUseCaseProvider;
    this.discussionNotificationEventHandlerProvider = discussionNotificationEventHandlerProvider;
    this.sendOpenEventUseCaseProvider = sendOpenEventUseCaseProvider;
    this.trackingUseCaseProvider = trackingUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DiscussionNotificationPresenter get() {
    // Each get call resolves all seven dependencies again before building. An adapter-loader
    // request therefore runs the item loader, scheduler and connection lookups behind it. If any
    // provider throws, the presenter is not built and the later providers are not queried.
    return presenter(module, adapterLoaderProvider.get(), openItemPayloadUseCaseProvider.get(), markAllAsReadUseCaseProvider.get(), discussionNotificationEventHandlerProvider.get(), sendOpenEventUseCaseProvider.get(), trackingUseCaseProvider.get(), trackerProvider.get());
  }

  public static DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_PresenterFactory create(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module,
      Provider<NotificationAdapterLoader> adapterLoaderProvider,
      Provider<CreateOpenItemPayloadUseCase> openItemPayloadUseCaseProvider,
      Provider<MarkAsReadUseCase> markAllAsReadUseCaseProvider,
      Provider<DiscussionNotificationEventHandler> discussionNotificationEventHandlerProvider,
      Provider<SendOpenEventUseCase> sendOpenEventUseCaseProvider,
      Provider<NotificationTrackingUseCase> trackingUseCaseProvider,
      Provider<Tracker> trackerProvider) {
    // Only stores the providers. Nothing is resolved until get is called.
    return new DiscussionNotificationFragmentComponent_DiscussionNotificationFragmentModule_PresenterFactory(module, adapterLoaderProvider, openItemPayloadUseCaseProvider, markAllAsReadUseCaseProvider, discussionNotificationEventHandlerProvider, sendOpenEventUseCaseProvider, trackingUseCaseProvider, trackerProvider);
  }

  public static DiscussionNotificationPresenter presenter(
      DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule instance,
      NotificationAdapterLoader adapterLoader,
      CreateOpenItemPayloadUseCase openItemPayloadUseCase,
      MarkAsReadUseCase markAllAsReadUseCase,
      DiscussionNotificationEventHandler discussionNotificationEventHandler,
      SendOpenEventUseCase sendOpenEventUseCase, NotificationTrackingUseCase trackingUseCase,
      Tracker tracker) {
    // The module's return value is checked for null, so this helper either returns a presenter or
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(adapterLoader, openItemPayloadUseCase, markAllAsReadUseCase, discussionNotificationEventHandler, sendOpenEventUseCase, trackingUseCase, tracker));
  }
}
