/*
 * Merges shown-state input and a delayed auto-hide into one stream of visibility flags, delivered
 * on the main scheduler. Callers push values into getShownSubject and listen through observeShown
 * and observeHidden, which drop repeated values.
 */
package ads.player

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Observer

class AdVisibilityController(schedulerProvider: SchedulerProvider) {
  private val isShownSubject: PublishSubject<Boolean> = PublishSubject.create()
  private val autoHideSubject: PublishSubject<Boolean> = PublishSubject.create()
  private val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create()

  init {
    // A false input maps to show = true and also pushes into autoHideSubject. For example, false
    // at t=0 shows the ad, and a hide follows at t=3s unless another show arrives first and
    // restarts the debounce.
    isShownSubject
      .map { isShown -> !isShown }
      .doOnNext { show ->
        if (show) autoHideSubject.onNext(false)
      }
      .observeOn(schedulerProvider.main())
      .subscribe(visibilitySubject)

    autoHideSubject
      .debounce(3, TimeUnit.SECONDS, schedulerProvider.computation())
      .map { _ -> false }
      .observeOn(schedulerProvider.main())
      .subscribe(visibilitySubject)
  }

  fun getShownSubject(): Observer<Boolean> {
    return isShownSubject
  }

  fun observeHidden(): Observable<Boolean> {
    return visibilitySubject.distinctUntilChanged().filter { show -> !show }
  }

  fun hide() {
    // Hiding goes straight to visibilitySubject rather than through the autoHide chain.
    visibilitySubject.onNext(false)
  }

  fun observeShown(): Observable<Boolean> {
    return visibilitySubject.distinctUntilChanged().filter { show -> show }
  }
}
