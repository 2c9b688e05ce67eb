package ads.player

import au.b_2
import java.util.concurrent.TimeUnit
import schedulers.SchedulerProvider
import zs.m_2
import zs.s_2

class AdVisibilityController(schedulerProvider: SchedulerProvider) {
  private val isShownSubject: b_2<Boolean> = b_2.d1()
  private val autoHideSubject: b_2<Boolean> = b_2.d1()
  private val visibilitySubject: b_2<Boolean> = b_2.d1()

  init {
    // The lambda inverts isShown; when the result is true, autoHideSubject also receives false.
    isShownSubject
      .k0 { isShown -> !isShown }
      .J { show ->
        if (show) autoHideSubject.d(false)
      }
      .o0(schedulerProvider.a())
      .f(visibilitySubject)

    // Every autoHide value becomes false before reaching visibilitySubject, with a 3-second
    // argument.
    autoHideSubject
      .u(3, TimeUnit.SECONDS, schedulerProvider.b())
      .k0 { _ -> false }
      .o0(schedulerProvider.a())
      .f(visibilitySubject)
  }

  fun getShownSubject(): s_2<Boolean> {
    return isShownSubject
  }

  fun observeHidden(): m_2<Boolean> {
    return visibilitySubject.C().O { show -> !show }
  }

  fun hide() {
    // Hiding goes through the autoHide chain rather than straight to visibilitySubject.
    autoHideSubject.d(false)
  }

  fun observeShown(): m_2<Boolean> {
    return visibilitySubject.C().O { show -> show }
  }
}
