/*
 * Produces the InterestPresenter for the interest screen by forwarding eleven dependencies to the
 * module's provideInterestPresenter method. The factory is built once with the module and one
 * provider per dependency. Each get call resolves every provider, then hands the module and the
 * resolved values to the static provideInterestPresenter, which invokes the module and null-checks
 * its result. Apart from the stored module and providers nothing is kept between calls, so whether
 * two presenters share collaborators is decided by the providers passed in.
 */
package com.midelin.app.interest.di;

import com.midelin.app.interest.InterestLanguageProvider;
import com.midelin.app.interest.InterestPresenter;
import com.midelin.app.interest.domain.FetchInterestDataUseCase;
import com.midelin.app.interest.domain.InterestThemeUseCase;
import com.midelin.app.interest.domain.RefreshInteractionDateUseCase;
import com.midelin.app.interest.domain.TabCreatorUseCase;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.management.domain.FollowInterestsUseCase;
import com.midelin.app.tracking.Tracker;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler;
import com.cydanix.discussions.utils.QuizUrlGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class InterestActivityComponent_InterestActivityModule_ProvideInterestPresenterFactory implements Factory<InterestPresenter> {
  // Module whose provideInterestPresenter does the real construction; this factory adds only
  // dependency lookup and the null check.
  private final InterestActivityComponent.InterestActivityModule module;

  // Each dependency is held as a Provider and not as a value, so lookups are deferred until get is
  // called and repeated on every call.
  private final Provider<UserSessionManager> userSessionManagerProvider;

  // Despite its name this field is a Provider of SchedulerProvider, not the scheduler provider
  // itself; get calls get on it to obtain the SchedulerProvider.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<RefreshInteractionDateUseCase> refreshInteractionDateUseCaseProvider;

  private final Provider<FollowInterestsUseCase> followInterestsUseCaseProvider;

  private final Provider<Tracker> trackerProvider;

  // Also a Provider wrapping an InterestLanguageProvider; the field name drops the word Provider
  // even though there are two layers.
  private final Provider<InterestLanguageProvider> interestLanguageProvider;

  private final Provider<TabCreatorUseCase> tabCreatorUseCaseProvider;

  private final Provider<DiscussionNotificationCounterHandler> counterHandlerProvider;

  private final Provider<FetchInterestDataUseCase> fetchInterestDataUseCaseProvider;

  private final Provider<InterestThemeUseCase> interestThemeUseCaseProvider;

  private final Provider<QuizUrlGenerator> quizUrlGeneratorProvider;

  public InterestActivityComponent_InterestActivityModule_ProvideInterestPresenterFactory(
      InterestActivityComponent.InterestActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RefreshInteractionDateUseCase> refreshInteractionDateUseCaseProvider,
      Provider<FollowInterestsUseCase> followInterestsUseCaseProvider,
      Provider<Tracker> trackerProvider,
      Provider<InterestLanguageProvider> interestLanguageProvider,
      Provider<TabCreatorUseCase> tabCreatorUseCaseProvider,
      Provider<DiscussionNotificationCounterHandler> counterHandlerProvider,
      Provider<FetchInterestDataUseCase> fetchInterestDataUseCaseProvider,
      Provider<InterestThemeUseCase> interestThemeUseCaseProvider,
      Provider<QuizUrlGenerator> quizUrlGeneratorProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.refreshInteractionDateUseCaseProvider = refreshInteractionDateUseCaseProvider;
    this.followInterestsUseCaseProvider = followInterestsUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.interestLanguageProvider = interestLanguageProvider;
    this.tabCreatorUseCaseProvider = tabCreatorUseCaseProvider;
    this.counterHandlerProvider = counterHandlerProvider;
    this.fetchInterestDataUseCaseProvider = fetchInterestDataUseCaseProvider;
    this.interestThemeUseCaseProvider = interestThemeUseCaseProvider;
    this.quizUrlGeneratorProvider = quizUrlGeneratorProvider;
  }

  // Java evaluates the arguments left to right, so providers are resolved in declaration order,
  // from the session manager through to the quiz URL generator. A provider that throws stops the
  // lookup before later providers are touched, and no presenter is built.
  @Override
  public InterestPresenter get() {
    return provideInterestPresenter(module, userSessionManagerProvider.get(), schedulerProvider.get(), refreshInteractionDateUseCaseProvider.get(), followInterestsUseCaseProvider.get(), trackerProvider.get(), interestLanguageProvider.get(), tabCreatorUseCaseProvider.get(), counterHandlerProvider.get(), fetchInterestDataUseCaseProvider.get(), interestThemeUseCaseProvider.get(), quizUrlGeneratorProvider.get());
  }

  // Static entry point that simply calls the constructor; the argument order must match it, and
  // since the eleven dependency types all differ, a swapped pair fails to compile.
  public static InterestActivityComponent_InterestActivityModule_ProvideInterestPresenterFactory create(
      InterestActivityComponent.InterestActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RefreshInteractionDateUseCase> refreshInteractionDateUseCaseProvider,
      Provider<FollowInterestsUseCase> followInterestsUseCaseProvider,
      Provider<Tracker> trackerProvider,
      Provider<InterestLanguageProvider> interestLanguageProvider,
      Provider<TabCreatorUseCase> tabCreatorUseCaseProvider,
      Provider<DiscussionNotificationCounterHandler> counterHandlerProvider,
      Provider<FetchInterestDataUseCase> fetchInterestDataUseCaseProvider,
      Provider<InterestThemeUseCase> interestThemeUseCaseProvider,
      Provider<QuizUrlGenerator> quizUrlGeneratorProvider) {
    return new InterestActivityComponent_InterestActivityModule_ProvideInterestPresenterFactory(module, userSessionManagerProvider, schedulerProvider, refreshInteractionDateUseCaseProvider, followInterestsUseCaseProvider, trackerProvider, interestLanguageProvider, tabCreatorUseCaseProvider, counterHandlerProvider, fetchInterestDataUseCaseProvider, interestThemeUseCaseProvider, quizUrlGeneratorProvider);
  }

  // Usable without the factory when all dependencies are already in hand. Parameter order follows
  // the module method, and the values are passed through unchanged.
  public static InterestPresenter provideInterestPresenter(
      InterestActivityComponent.InterestActivityModule instance,
      UserSessionManager userSessionManager, SchedulerProvider schedulerProvider,
      RefreshInteractionDateUseCase refreshInteractionDateUseCase,
      FollowInterestsUseCase followInterestsUseCase, Tracker tracker,
      InterestLanguageProvider interestLanguageProvider, TabCreatorUseCase tabCreatorUseCase,
      DiscussionNotificationCounterHandler counterHandler,
      FetchInterestDataUseCase fetchInterestDataUseCase,
      InterestThemeUseCase interestThemeUseCase, QuizUrlGenerator quizUrlGenerator) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing a null presenter to the screen.
    return Preconditions.checkNotNullFromProvides(instance.provideInterestPresenter(userSessionManager, schedulerProvider, refreshInteractionDateUseCase, followInterestsUseCase, tracker, interestLanguageProvider, tabCreatorUseCase, counterHandler, fetchInterestDataUseCase, interestThemeUseCase, quizUrlGenerator));
  }
}
