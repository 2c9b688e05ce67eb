/*
 * Picks which ItemRecord trackers the app uses. Non-release builds always get the debug list.
 * Release builds choose by the user's stored opt-in status. Opt-in and opt-out both include
 * internalTracker and a GlobalTracker. Opt-in passes true to GlobalTracker and adds
 * ComscoreTracker and QuantcastTracker. Opt-out passes false and adds nothing else.
 */
package app.analytics4

import analytics.dummy.DummyTracker
import analytics.dummy.ItemRecord
import android.content.Context
import optin.OptInPreferences
import optin.OptInStatus
import tracking3.ComscoreTracker
import tracking3.GlobalTracker
import tracking3.HitQueue
import tracking3.QuantcastTracker
import tracking3.WikiaTrackerAdapter

class ConsentTrackers(
  private val context: Context,
  private val trackingDataPreferences: OptInPreferences,
  private val isRelease: Boolean,
  private val internalTracker: WikiaTrackerAdapter,
) {

  private fun debugTrackers(): List<ItemRecord> = listOf(DummyTracker(), HitQueue, internalTracker)

  // Always null, so no queue tracker is added to the release lists
  private fun noOpTracker(): HitQueue? = null

  /**
   * listOfNotNull drops the null that noOpTracker returns, so this list holds four trackers.
   */
  private fun optInTrackers(): List<ItemRecord> = listOfNotNull(
    ComscoreTracker(context), QuantcastTracker(context), internalTracker,
    GlobalTracker(context,
        true), noOpTracker())

  private fun optOutTrackers(): List<ItemRecord> = listOfNotNull(internalTracker, GlobalTracker(context,
      false), noOpTracker())

  /**
   * The when has no else branch, so each OptInStatus value needs a branch. NO_RESPONSE gives an
   * empty list, so a release build has no trackers until the user answers.
   */
  private fun consentTrackers(): List<ItemRecord> = when (trackingDataPreferences.optInStatus) {
    OptInStatus.USER_OPT_IN -> optInTrackers()

    OptInStatus.USER_OPT_OUT -> optOutTrackers()

    OptInStatus.NO_RESPONSE -> emptyList()
  }

  /**
   * isRelease is read on each call, so debug builds ignore the opt-in status entirely.
   */
  fun getTrackers(): List<ItemRecord> = if (isRelease) {
    consentTrackers()
  } else {
    debugTrackers()
  }
}
