/*
 * Shows the user's followed interests as a horizontal strip, along with the user's avatar, as one
 * feed item. Each holder owns a nested Adapter with managers for interests, placeholders and the
 * discover tile. These are wired once in init with a horizontal layout and a spacing decoration.
 * bind opens three subscriptions into one CompositeDisposable: followed interests go to
 * displayList, avatar taps send the user id to avatarClickObserver, and avatar URL changes reload
 * the image. recycle clears that disposable, so subscriptions live from bind to recycle.
 */
package com.midelin.app.feed.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.R
import com.midelin.app.feed.adapter.interrupt.FollowedInterestDiscoverItemManager
import com.midelin.app.feed.adapter.interrupt.FollowedInterestItemManager
import com.midelin.app.feed.adapter.interrupt.FollowedInterestPlaceholderItemManager
import com.midelin.app.feed.data.FollowedInterestDiscover
import com.midelin.app.feed.data.FollowedInterestPlaceholder
import com.midelin.app.feed.data.FollowedInterests
import com.midelin.app.interests.data.Interest
import com.midelin.app.login.UserAttributes
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.tracking.domain.FandomTracking
import com.midelin.app.vignette.Vignette
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.commons.extensions.isDestroyed
import com.cydanix.commons.extensions.requireAdapter
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.view.AvatarView

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class FollowedInterestsItemManager(
  private val interestClickObserver: Observer<FandomTracking>,
  private val discoverClickObserver: Observer<Unit>,
  private var avatarClickObserver: Observer<String>,
  private val userSessionManager: UserSessionManager,
  private val vignette: Vignette,
  private val schedulerProvider: SchedulerProvider,
  private val tracker: Tracker,
  private val durationProvider: DurationProvider,
  private val imageLoader: ImageLoader,
  private val userStateAdapter: UserStateAdapter,
  private val loginStateManager: LoginStateManager
) : ViewHolderManager<FollowedInterests>() {

  override fun handles(item: Any?): Boolean = item is FollowedInterests

  override fun getLayout(): Int = R.layout.item_followed_interests_interrupt

  override fun createViewHolder(view: View): BaseViewHolder<FollowedInterests> =
      FollowedInterestsViewHolder(view)

  private inner class FollowedInterestsViewHolder(view: View) :
      BaseViewHolder<FollowedInterests>(view) {
    private val followedInterestsList: RecyclerView = view.findViewById(
        R.id.followed_interests_list)
    private val avatarView: AvatarView = view.findViewById(R.id.avatar)
    private val disposable = CompositeDisposable()
    // Built per holder, so each row of this type keeps its own item list while sharing the outer
    // manager's click observers.
    private val adapter = Adapter(
        listOf(
            FollowedInterestItemManager(interestClickObserver, vignette, tracker.feed()),
            FollowedInterestPlaceholderItemManager(),
            FollowedInterestDiscoverItemManager(discoverClickObserver)
        )
    )

    init {
      followedInterestsList.layoutManager = LinearLayoutManager(view.context,
          LinearLayoutManager.HORIZONTAL,
          false)
      followedInterestsList.addItemDecoration(FollowedInterestsItemDecoration())
      followedInterestsList.adapter = adapter
      avatarView.setUpAvatar(AvatarView.AvatarSize.SMALL_30_NO_BADGE, imageLoader)
    }

    // The interests list is delayed on the computation scheduler by the duration provider's value
    // for 100. It is then moved to the main scheduler, because displayList changes the adapter and
    // scrolls the view.
    override fun bind(item: FollowedInterests) {
      // Most recently used interests first
      userSessionManager.interestState().observeFollowed()
          .map { it.sortedByDescending { it.lastInteractionDate } }
          .delay(durationProvider.getDuration(100L), TimeUnit.MILLISECONDS,
              schedulerProvider.computation())
          .observeOn(schedulerProvider.main())
          .subscribe(::displayList)
          .addTo(disposable)

      // Taps are throttled by the provider's value for 300. The user id is read from
      // userStateAdapter at tap time, not at bind time.
      avatarView.throttledClicks(durationProvider.getDuration(300L))
          .map { userStateAdapter.userId }
          .subscribe(avatarClickObserver::onNext)
          .addTo(disposable)

      // startWith emits a seed value at once, so the avatar loads before the manager's first
      // emission. distinctUntilChanged then skips repeated URLs.
      loginStateManager.observeUserAttributes()
          .startWith(UserAttributes(String.EMPTY))
          .map(UserAttributes::avatarUrl)
          .distinctUntilChanged()
          .observeOn(schedulerProvider.main())
          .subscribe { avatarUrl ->
            if (!itemView.context.isDestroyed()) {
              // Emissions arrive later on the main scheduler, so loading is skipped once the
              // view's context reports destroyed.
              avatarView.loadAvatar(avatarUrl, isNewRegistration = true)
            }
          }
          .addTo(disposable)
    }

    // The discover tile always comes first. An empty list is padded with placeholders built from
    // 1, 2 and 3. Example: no interests gives 4 items, and two interests give 3 items, with the
    // tile ahead of the sorted pair.
    private fun displayList(items: List<Interest>) {
      val adapterItems = mutableListOf<AdapterItem>().apply {
        add(FollowedInterestDiscover())
        if (items.isEmpty()) {
          addAll((1..3).map(::FollowedInterestPlaceholder))
        } else {
          addAll(items)
        }
      }
      adapter.call(adapterItems)
      // Resets to the start so the tile and the most recent interest show after each refresh.
      followedInterestsList.scrollToPosition(0)
    }

    override fun recycle() {
      avatarView.recycle()
      disposable.clear()
    }
  }

  /**
   * Example with 3 items: position 0 gets left edgeSpacing, positions 1 and 2 get left
   * itemSpacing, and position 2 also gets right edgeSpacing. A single item gets edgeSpacing on
   * both sides.
   */
  private class FollowedInterestsItemDecoration : RecyclerView.ItemDecoration() {
    private val edgeSpacing = 18.dpToPx()
    private val itemSpacing = 12.dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      val isFirst = position == 0
      val isLast = position == parent.requireAdapter().itemCount - 1
      outRect.left = if (isFirst) edgeSpacing else itemSpacing
      if (isLast) {
        outRect.right = edgeSpacing
      }
    }
  }
}
