/*
 * Dagger factory for the discussion push action, one element of the Set<PushActionHandler>
 * multibinding. get resolves four providers, passes them to the module's provideDiscussionAction
 * method and rejects a null result. The factory is typed by the PushActionHandler interface, not
 * DiscussionAction, because the binding that feeds the set is declared with that type.
 */
package com.midelin.app.push.di;

import android.content.Context;

import com.midelin.app.login.api.attributes.AttributesRequestProvider;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.push.di.FirebaseComponent.FirebaseModule;
import com.midelin.app.push.handler.PushActionHandler;
import com.cydanix.discussions.tracker.DiscussionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory implements Factory<PushActionHandler> {
  private final FirebaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AttributesRequestProvider> attributesRequestProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<DiscussionTracker> discussionTrackerProvider;

  /**
   * Stores the module and the providers only; nothing is resolved until get.
   */
  public FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory(FirebaseModule module,
      Provider<Context> contextProvider,
      Provider<AttributesRequestProvider> attributesRequestProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<DiscussionTracker> discussionTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.attributesRequestProvider = attributesRequestProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.discussionTrackerProvider = discussionTrackerProvider;
  }

  /**
   * Context, attributes provider, session manager and tracker are fetched in that order on every
   * call, so each get builds a new action.
   */
  @Override
  public PushActionHandler get() {
    return provideDiscussionAction(module, contextProvider.get(), attributesRequestProvider.get(), userSessionManagerProvider.get(), discussionTrackerProvider.get());
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory create(
      FirebaseModule module, Provider<Context> contextProvider,
      Provider<AttributesRequestProvider> attributesRequestProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<DiscussionTracker> discussionTrackerProvider) {
    return new FirebaseComponent_FirebaseModule_ProvideDiscussionActionFactory(module, contextProvider, attributesRequestProvider, userSessionManagerProvider, discussionTrackerProvider);
  }

  /**
   * Delegates to the module instance, which must be non-null. checkNotNullFromProvides throws
   * NullPointerException if the module returns null, which keeps nulls out of the handler set.
   */
  public static PushActionHandler provideDiscussionAction(FirebaseModule instance, Context context,
      AttributesRequestProvider attributesRequestProvider,
      UserSessionManager userSessionManager, DiscussionTracker discussionTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionAction(context, attributesRequestProvider, userSessionManager, discussionTracker));
  }
}
