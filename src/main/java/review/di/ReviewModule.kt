/*
 * Registers Koin factories for the review prompt, so each lookup builds a new instance. The
 * eligibility checker and the controller take their arguments from other bindings; the review use
 * case wraps a Play Core review manager made from the Android context.
 */
package review.di

import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import review.prompt.PlayReviewRequestUseCase
import review.prompt.ReviewEligibilityChecker
import review.prompt.ReviewRequestController
import review.prompt.ReviewRequestUseCase

/** Koin bindings for the in-app review prompt, backed by Play Core's review manager. */
val reviewModule = module {
  factory<ReviewEligibilityChecker> {
    ReviewEligibilityChecker(
      get(),
      get(),
      get()
    )
  }

  // A new review manager is created from the application context on every resolution.
  factory<ReviewRequestUseCase> {
    PlayReviewRequestUseCase(
      ReviewManagerFactory.create(
        androidContext()
      )
    )
  }

  factory<ReviewRequestController> {
    ReviewRequestController(
      get(),
      get()
    )
  }
}
