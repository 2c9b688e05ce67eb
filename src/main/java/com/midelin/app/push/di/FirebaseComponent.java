/*
 * Declares a Dagger subcomponent for push handling. It exposes the message handler and injects the
 * two notification services, while FirebaseModule builds the handler, the presenter and a set of
 * push action handlers. The handler and the presenter both receive the same multibound
 * Set<PushActionHandler>, assembled from the @IntoSet contributions, so an action added here
 * reaches both. Dependencies such as Context, Moshi and UserSessionManager are not provided in
 * this module and must come from the parent component.
 */
package com.midelin.app.push.di;

import android.content.Context;

import com.midelin.app.api.SlugListProvider;
import com.midelin.app.home.intent.HomePushIntentFactory;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.api.attributes.AttributesRequestProvider;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.push.domain.NotificationStore;
import com.midelin.app.push.handler.DiscussionIntentProvider;
import com.midelin.app.push.handler.FirebaseMessageHandler;
import com.midelin.app.push.handler.NotificationCreator;
import com.midelin.app.push.handler.NotificationPayloadFilter;
import com.midelin.app.push.handler.PushActionHandler;
import com.midelin.app.push.handler.UserStatusProvider;
import com.midelin.app.push.handler.action.DiscussionAction;
import com.midelin.app.push.handler.action.ExternalUrlOpenAction;
import com.midelin.app.push.handler.action.FeedHighlightAction;
import com.midelin.app.push.handler.action.FeedOpenAction;
import com.midelin.app.push.handler.action.HomeAction;
import com.midelin.app.push.handler.action.TopicOpenAction;
import com.midelin.app.push.handler.action.VideoAction;
import com.midelin.app.push.service.FandomFirebaseMessagingService;
import com.midelin.app.push.service.NotificationPresenter;
import com.midelin.app.push.service.NotificationService;
import com.midelin.app.settings.notifications.NotificationsPreferences;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;
import com.cydanix.discussions.tracker.DiscussionTracker;

import dagger.Provides;
import dagger.Subcomponent;
import dagger.multibindings.IntoSet;

import java.util.Set;

@Subcomponent(modules = FirebaseComponent.FirebaseModule.class)
public interface FirebaseComponent {

  /**
   * This is a provision method. The firebaseMessageHandler binding has no scope, so each call
   * builds a new handler.
   */
  FirebaseMessageHandler firebaseMessageHandler();

  /**
   * Members injection fills the service's injected fields. The service must call this itself,
   * because Android, not Dagger, constructs it.
   */
  void inject(FandomFirebaseMessagingService service);

  void inject(NotificationService service);

  /**
   * The module methods are instance methods, so Dagger needs a FirebaseModule object. The module
   * holds no fields, so any instance behaves alike.
   */
  @dagger.Module
  class FirebaseModule {

    /**
     * Constructor arguments are passed in declaration order. Keep this list in step with the
     * FirebaseMessageHandler constructor when either changes.
     */
    @Provides
    FirebaseMessageHandler firebaseMessageHandler(
        UserStatusProvider userStatusProvider,
        NotificationCreator notificationCreator,
        Set<PushActionHandler> actionHandlers,
        SchedulerProvider schedulerProvider,
        ErrorLogger errorLogger,
        NotificationStore notificationStore,
        NotificationPayloadFilter notificationPayloadFilter) {
      return new FirebaseMessageHandler(userStatusProvider, notificationCreator, actionHandlers, schedulerProvider, errorLogger, notificationStore, notificationPayloadFilter);
    }

    /**
     * Binds NotificationPresenter. From the database it takes only notificationDao(), so the
     * presenter gets just that DAO.
     */
    @Provides
    NotificationPresenter delayedNotificationScheduler(AppDatabase database,
                                                       NotificationCreator notificationCreator,
                                                       NotificationsPreferences notificationsPreferences,
                                                       Set<PushActionHandler> actionHandlers,
                                                       SchedulerProvider schedulerProvider) {
      return new NotificationPresenter(database.notificationDao(), notificationCreator, notificationsPreferences, actionHandlers, schedulerProvider);
    }

    @Provides
    @IntoSet
    PushActionHandler provideFeedOpenActionHandler(@ForApplication Context context,
                                                   HomePushIntentFactory homePushIntentFactory) {
      return new FeedOpenAction(context, homePushIntentFactory);
    }

    @Provides
    @IntoSet
    PushActionHandler provideFeedHighlightActionHandler(@ForApplication Context context,
                                                        HomePushIntentFactory homePushIntentFactory) {
      return new FeedHighlightAction(context, homePushIntentFactory);
    }

    /**
     * Opening a topic also needs login and session state and the slug list, beyond the context and
     * intent factory that the feed actions take.
     */
    @Provides
    @IntoSet
    PushActionHandler provideTopicOpenActionHandler(@ForApplication Context context,
                                                    HomePushIntentFactory homePushIntentFactory,
                                                    SlugListProvider slugListProvider,
                                                    LoginStateManager loginStateManager,
                                                    UserSessionManager userSessionManager) {
      return new TopicOpenAction(context, homePushIntentFactory, slugListProvider, loginStateManager, userSessionManager);
    }

    @Provides
    @IntoSet
    PushActionHandler provideVideoActionHandler(@ForApplication Context context,
                                                HomePushIntentFactory homePushIntentFactory) {
      return new VideoAction(context, homePushIntentFactory);
    }

    @Provides
    @IntoSet
    PushActionHandler provideHomeAction(@ForApplication Context context,
                                        HomePushIntentFactory homePushIntentFactory) {
      return new HomeAction(context, homePushIntentFactory);
    }

    /**
     * Only this action receives Moshi and the DiscussionIntentProvider.
     */
    @Provides
    @IntoSet
    PushActionHandler provideExternalUrlOpenAction(@ForApplication Context context,
                                                   HomePushIntentFactory homePushIntentFactory,
                                                   DiscussionIntentProvider discussionIntentProvider,
                                                   Moshi moshi) {
      return new ExternalUrlOpenAction(context, homePushIntentFactory, discussionIntentProvider, moshi);
    }

    /**
     * Unlike the others, this action takes no HomePushIntentFactory. It uses attribute requests,
     * the session manager and the discussion tracker instead.
     */
    @Provides
    @IntoSet
    PushActionHandler provideDiscussionAction(@ForApplication Context context,
                                              AttributesRequestProvider attributesRequestProvider,
                                              UserSessionManager userSessionManager,
                                              DiscussionTracker discussionTracker) {
      return new DiscussionAction(context, attributesRequestProvider, userSessionManager, discussionTracker);
    }

  }

}
