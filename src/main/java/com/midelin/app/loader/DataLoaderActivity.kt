/*
 * Shows a loading screen while the onboarding view model decides where the user goes next, then
 * opens login, interest selection or the regular back stack. onCreate counts the launch, handles
 * any push or shortcut payload in the launching intent, and connects view-model streams to the
 * view animator, retry button and navigation. It then starts a looping load indicator and
 * refreshes push registration once the user has answered the opt-in prompt. Every subscription
 * goes into one CompositeDisposable, which onDestroy disposes along with the view model's own
 * disposables and the indicator callback.
 */
package com.midelin.app.loader

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.analytics4.EventsProvider
import com.midelin.app.R
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.management.InterestSelectionActivity
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.EMPTY
import app.notifications.feed.FeedItemRouter
import io.reactivex.disposables.CompositeDisposable
import launch.HomeIntentPayload
import launch.IntentRouter
import launch.IntentSource
import app.like.LikeNotificationHandler
import app.di14.OnboardingInterestsViewModel
import optin.OptInPreferences
import optin.OptInStatus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.push3.PushDeviceRegistrar
import com.midelin.core.scheduler.SchedulerProvider
import app.session.UserSessionRepository
import app.di21.LaunchCounter
import java.util.concurrent.TimeUnit

class DataLoaderActivity : AppCompatActivity() {

  /**
   * The view model gets the "just_signed_in" extra, or false when it is absent; newIntent writes
   * the same key.
   */
  private val viewModel: OnboardingInterestsViewModel by inject { parametersOf(intent.getBooleanExtra("just_signed_in", false)) }
  private val pushDeviceRegistrar: PushDeviceRegistrar by inject()
  private val userSessionRepository: UserSessionRepository by inject()
  private val router: IntentRouter by inject()
  private val feedItemRouter: FeedItemRouter by inject()
  private val eventsProvider: EventsProvider by inject()
  private val launchCounter: LaunchCounter by inject()
  private val schedulers: SchedulerProvider by inject()
  private val likeNotificationHandler: LikeNotificationHandler by inject()
  private val optInPreferences: OptInPreferences by inject()

  private lateinit var viewAnimator: ViewAnimator
  private lateinit var indicatorAnimation: AnimatedVectorDrawableCompat
  private lateinit var animationCallback: Animatable2Compat.AnimationCallback

  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.fade_in, R.anim.delayed_fade_out)
    setContentView(R.layout.activity_data_loader)
    launchCounter.incrementLaunchCount()
    // Runs before the views are bound; handleIntentLink may add its own request to disposables.
    router.parsePayload(intent)?.let { handleIntentLink(it) }

    viewAnimator = findViewById(R.id.view_animator)
    val retryButton = findViewById<View>(R.id.retry_button)
    val retryMessage = findViewById<TextView>(R.id.retry_message)

    // Navigation events open login without any further check.
    disposables.addAll(
      viewModel.getNavigationEvents().subscribe { openLogin() },
      retryButton.clicks().subscribe(viewModel.retryClicks::onNext),
      viewModel.errorMessages.subscribe { message -> retryMessage.setText(message) },
      viewModel.viewState.map(OnboardingInterestsViewModel.ViewType::viewId).subscribe { viewId -> viewAnimator.displayedChild = viewId },
      viewModel.continueEvents
          .delay(100L, TimeUnit.MILLISECONDS)
          .observeOn(schedulers.main())
          .flatMapSingle { userSessionRepository.observeIsAuthenticated().first(false) }
          .filter { it }
          .subscribe { navigateToNext() },
      viewModel.skipEvents
          .delay(500L, TimeUnit.MILLISECONDS)
          .observeOn(schedulers.main())
          .flatMapSingle { userSessionRepository.observeIsAuthenticated().first(false) }
          .filter { it }
          .subscribe { openInterestSelection() }
    )

    startIndicatorAnimation()

    // Registration is refreshed for any answer, positive or negative, and skipped only while the
    // status is NO_RESPONSE.
    if (optInPreferences.optInStatus != OptInStatus.NO_RESPONSE) {
      pushDeviceRegistrar.refreshRegistration()
    }
  }

  override fun onDestroy() {
    viewModel.clearDisposables()
    disposables.dispose()
    indicatorAnimation.stop()
    indicatorAnimation.unregisterAnimationCallback(animationCallback)
    super.onDestroy()
  }

  private fun navigateToNext() {
    // The launch intent decides the stack. The loader is finished so Back does not return to it,
    // and the transition is set again after finish for the exit.
    startActivities(router.buildBackStack(intent))
    finish()
    overridePendingTransition(R.anim.fade_in, R.anim.delayed_fade_out)
  }

  private fun openInterestSelection() {
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
    // The loader is not finished here, so it stays under the interest selection screen.
    startActivity(Intent(this, InterestSelectionActivity::class.java), options.toBundle())
  }

  private fun startIndicatorAnimation() {
    AnimatedVectorDrawableCompat.create(this, R.drawable.load_indicator_animation)?.also { indicatorAnimation = it }
    val indicator = findViewById<ImageView>(R.id.load_indicator)
    indicator.setImageDrawable(indicatorAnimation)
    // Restart the animation each time it ends so the indicator keeps looping.
    animationCallback = object : Animatable2Compat.AnimationCallback() {
      override fun onAnimationEnd(drawable: Drawable) {
        indicator.post {
          indicatorAnimation.start()
        }
      }
    }
    indicatorAnimation.start()
    // This callback is unregistered in onDestroy after the animation is stopped.
    indicatorAnimation.registerAnimationCallback(animationCallback)
  }

  private fun openLogin() {
    val intent = Intent(this, LoginLandingActivity::class.java)
    // CLEAR_TASK with NEW_TASK removes the whole task, this activity included, so no finish call
    // is needed.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
  }

  private fun handleIntentLink(payload: HomeIntentPayload) {
    // For example, a PUSH with action "summary" opens the group event, and a PUSH with any other
    // action and a non-null id is treated as a deep link. A non-summary push without an id matches
    // no branch.
    val isPushNonSummary = payload.intentSource == IntentSource.PUSH && payload.action != "summary"
    val isPushSummary = payload.intentSource == IntentSource.PUSH && payload.action == "summary"
    val isShortcutDiscover = payload.intentSource == IntentSource.SHORTCUT && payload.action == "discover"

    val pid = payload.id
    when {
      isPushNonSummary && pid != null -> {
        // If the like handler does not take the intent, the feed item is opened with stats, using
        // an empty url when none is given. The push is marked as read in either case.
        val isDeepLinkSuccess = likeNotificationHandler.handlePayload(intent)
        if (!isDeepLinkSuccess) {
          val request = feedItemRouter.openFeedItemWithStats(pid, payload.action, payload.url ?: String.EMPTY)
          disposables.add(request.subscribe())
        }
        viewModel.markPushAsRead(pid)
      }
      isPushSummary -> eventsProvider.pushNotificationEvents().openGroup()
      isShortcutDiscover -> eventsProvider.fandomShortcutEventTracker().trackHomeScreenAction()
    }
  }

  companion object {
    /**
     * Writes the same extra key that the viewModel injection reads.
     */
    fun newIntent(context: Context, justSignedIn: Boolean): Intent = Intent(context, DataLoaderActivity::class.java)
        .putExtra("just_signed_in", justSignedIn)
  }
}
