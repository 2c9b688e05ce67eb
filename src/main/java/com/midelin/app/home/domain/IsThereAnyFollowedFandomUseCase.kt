/*
 * Reports as a StateFlow whether any interest is followed, derived from the store's stream of
 * followed ids.
 */
package com.midelin.app.home.domain

import app.interest3.FollowStore
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class IsThereAnyFollowedFandomUseCase(
  private val interestDao: FollowStore,
  private val dispatcherProvider: SchedulerProvider
) {

  /**
   * Collection starts eagerly in a scope built on the provider's ioScheduler context. The initial
   * value is true, so consumers see true until the first emission; an empty id list then turns it
   * false.
   */
  val hasFollowedInterests: StateFlow<Boolean> =
    interestDao.observeFollowedIds()
      .map { it.isNotEmpty() }
      .stateIn(CoroutineScope(dispatcherProvider.ioScheduler()), SharingStarted.Eagerly, true)

}
