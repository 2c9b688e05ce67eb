/*
 * Shows the feed as a scrolling list and turns the presenter's streams into screen changes and
 * activity launches. onViewCreated first injects all dependencies, then sets up the RecyclerView,
 * then subscribes to the presenter's observables, adding every subscription to one
 * CompositeDisposable. The list's position, scroll and scroll-state events and pull-to-refresh
 * gestures flow the other way, into the presenter's observers. onResume and onPause forward to the
 * presenter's lifecycle manager. onDestroyView clears the subscriptions before the presenter tears
 * down.
 */
package com.midelin.app.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midelin.app.FandomApplication;
import com.midelin.app.R;
import com.midelin.app.extensions.SwipeRefreshLayoutExtensionsKt;
import com.midelin.app.feed.data.Image;
import com.midelin.app.feed.di.FeedFragmentModule;
import com.midelin.app.feed.loader.DataStatus;
import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.home.intent.HomeIntentPayload;
import com.midelin.app.interest.InterestActivity;
import com.midelin.app.lightbox.LightboxActivity;
import com.midelin.app.lightbox.data.LightboxUrlImage;
import com.midelin.app.link.CuratedLinkHandler;
import com.midelin.app.management.InterestEditActivity;
import com.midelin.app.profile.ProfileActivity;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.shared.animation.AlphaAnimationOperator;
import com.midelin.app.shared.snaphelper.VerticalFeedSnapHelper;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.tracking.di.FeedTrackingModule;
import com.midelin.app.tracking.di.SendEndListModule;
import com.midelin.app.tracking.presentation.SendListEndEventViewModel;
import com.midelin.app.video.VideoHandler;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.midelin.core.scheduler.SchedulerProvider;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;
import com.cydanix.commons.extensions.RecyclerViewExtensionsKt;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.rx.RxRecyclerViewKt;
import com.cydanix.discussions.utils.ScrollableFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

public class FeedFragment extends Fragment implements ScrollableFragment {

  /**
   * Bundle key that newInstance writes and onCreateComponent reads back.
   */
  private static final String INTENT_PAYLOAD_KEY = "homeIntentPayload";

  @Inject
  FeedPresenter presenter;

  @Inject
  Adapter adapter;

  @Inject
  FeedItemSpacing feedItemSpacing;

  @Inject
  VideoHandler videoHandler;

  @Inject
  IntentProvider intentProvider;

  @Inject
  OriginalWebViewIntentHelper originalWebViewIntentHelper;

  @Inject
  CuratedLinkHandler curatedLinkHandler;

  @Inject
  Tracker tracker;

  @Inject
  SchedulerProvider schedulerProvider;

  @Inject
  SendListEndEventViewModel viewModel;

  /**
   * Holds every subscription made in onViewCreated; onDestroyView clears it so no subscription
   * outlives the view.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Both view fields are set only in onViewCreated, so scrollToTop and the subscriptions that use
   * them need that call to have run first.
   */
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;

  /**
   * The payload may be null; it is still stored under the key, so containsKey stays true and
   * onCreateComponent reads back null.
   */
  public static Fragment newInstance(@Nullable HomeIntentPayload intentPayload) {
    Bundle args = new Bundle(1);
    args.putSerializable(INTENT_PAYLOAD_KEY, intentPayload);
    Fragment homeFragment = new FeedFragment();
    homeFragment.setArguments(args);
    return homeFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_feed, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Must come first: every @Inject field used below stays null until inject(this) runs.
    onCreateComponent(savedInstanceState);

    SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
    SwipeRefreshLayoutExtensionsKt.setUpColorSchemeResources(swipeRefreshLayout);
    recyclerView = view.findViewById(R.id.feed_recycler_view);
    // Kept as a field so the scroll-state handler and scrollToTop can ask for visible positions.
    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(feedItemSpacing);
    recyclerView.setAdapter(adapter);
    new VerticalFeedSnapHelper(getContext()).attachToRecyclerView(recyclerView);

    // The feed stream is subscribed twice: once to fill the adapter, and once, 100 ms later on the
    // main thread, to re-notify the snapped item. Curated URL intents are built on the io
    // scheduler and started on the main one. The three auto-open streams are delayed by 100 ms and
    // moved to the main thread before their handlers run.
    disposables.addAll(
        presenter.feedObservable()
            .lift(new AlphaAnimationOperator<>(0f, 0L, 200L, recyclerView, dataStatus -> dataStatus.getState() == DataStatus.REFRESH_DATA))
            .doOnNext(dataStatus -> {
              // On a refresh, scrolling stops and the adapter is emptied before the new items go
              // in, so old rows are not kept. The AlphaAnimationOperator lifts around this step
              // use the same REFRESH_DATA test.
              if (dataStatus.getState() == DataStatus.REFRESH_DATA) {
                recyclerView.stopScroll();
                adapter.call(Collections.emptyList());
              }
              // For states other than REFRESH_DATA, the items go straight to the adapter, with no
              // clearing.
              adapter.call(dataStatus.getItems());
            })
            .lift(new AlphaAnimationOperator<>(1f, 50L, 200L, recyclerView, dataStatus -> dataStatus.getState() == DataStatus.REFRESH_DATA))
            .subscribe(),
        presenter.feedObservable()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe(adapter -> RecyclerViewExtensionsKt.notifyItemSnapped(recyclerView)),
        presenter.openOriginalContentObservable().subscribe(originalCardAndViews -> startActivity(
            originalWebViewIntentHelper.getIntent(getContext(), originalCardAndViews),
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), originalCardAndViews.getViews()).toBundle())),
        presenter.openUrlObservable()
            .map(openCuratedUrlAction -> curatedLinkHandler.getIntent(
                    getContext(),
                openCuratedUrlAction.getSourceUrl(),
                openCuratedUrlAction.getTitle(),
                openCuratedUrlAction.getItemId()))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(new Consumer<Intent>() {
              @Override
              public void accept(Intent intent) {
                startActivity(intent);
              }
            }),
        presenter.openAdObservable()
            .subscribe(openAdAction -> startActivity(intentProvider.openExternalUrl(openAdAction.getAdUrl()))),
        presenter.openVideoObservable().subscribe(video -> videoHandler.openVideo(getActivity(), video)),
        presenter.openInterestObservable().subscribe(conceptId ->
            startActivity(InterestActivity.Companion.getIntent(requireContext(), conceptId))),
        RxRecyclerViewKt.positionInfo(recyclerView).subscribe(info -> presenter.positionObserver().onNext(info)),
        RxRecyclerView.scrollEvents(recyclerView).subscribe(recyclerViewScrollEvent -> presenter.feedScrollEventsObserver().onNext(recyclerViewScrollEvent)),
        RxRecyclerView.scrollStateChanges(recyclerView)
            .subscribe(newState -> {
              // Runs only once scrolling comes to rest. Intermediate states such as dragging and
              // settling are ignored.
              if (newState == RecyclerView.SCROLL_STATE_IDLE) { // idling after scrolling
                RecyclerViewExtensionsKt.notifyItemSnapped(recyclerView);
    
                // RecyclerView returns NO_POSITION (-1) when no item is fully visible, and that -1
                // is passed on as is to the presenter and to the view model.
                int firstFullVisibleElementPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                presenter.completelyVisiblePositionObserver().onNext(firstFullVisibleElementPosition);
                viewModel.sendScrolledToElementPositionEvent(firstFullVisibleElementPosition);
              }
            }),
        presenter.shareUrlObservable().subscribe(url -> startActivity(intentProvider.shareUrlIntent(url))),
        presenter.openInterestEditScreenObservable()
            .subscribe(a -> startActivity(new Intent(getContext(), InterestEditActivity.class))),
        presenter.openUserProfileScreenObservable()
            .subscribe(userId -> startActivity(ProfileActivity.Companion.getIntent(getContext(), userId, null, null))),
        presenter.openImageObservable()
            .subscribe(data -> {
              // Only the image URL goes to the lightbox, along with the share URL and the post id.
              Image image = data.getImage();
              LightboxUrlImage lightboxImage = new LightboxUrlImage(image.getUrl());
              startActivity(LightboxActivity.Companion.getIntent(getContext(), lightboxImage, data.getShareUrl(), data.getPostId()));
            }),
        presenter.autoFirstItemOpeningObservable()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe(
                firstPosition -> {
                  // Returns null if that row has no bound view holder after the delay; the
                  // auto-open is then skipped without a retry.
                  RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstPosition);
                  if (viewHolder != null) {
                    viewHolder.itemView.performClick();
                  }
                }
            ),
        presenter.autoFirstVideoOpeningObservable()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe(
                firstPosition -> {
                  RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstPosition);
                  if (viewHolder != null) {
                    // Clicks only if the row has a play button and isShown is true, meaning the
                    // button and all its ancestors are visible.
                    View playButton = viewHolder.itemView.findViewById(R.id.play_button);
                    if (playButton != null && playButton.isShown()) {
                      playButton.performClick();
                    }
                  }
                }
            ),
        presenter.autoScrollToFirstItemOpeningObservable()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe(
                firstPosition -> {
                  recyclerView.smoothScrollToPosition(firstPosition);
                }
            ),

        RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
            .subscribe(unit -> {
              // Tracking is logged for each pull before the presenter is told to refresh.
              tracker.homeTracker().pullToRefresh();
              presenter.swipeToRefreshObserver().onNext(Unit.INSTANCE);
            }),
        presenter.swipeRefreshingObservable().subscribe(refreshing -> swipeRefreshLayout.setRefreshing(refreshing)),
        presenter.scrollToPositionObservable().subscribe(position -> recyclerView.scrollToPosition(position))
    );
  }

  /**
   * Topics are re-checked on each resume as well as when the page becomes visible.
   */
  @Override
  public void onResume() {
    super.onResume();
    presenter.lifecycleManager().onResume();
    presenter.checkIfTopicsChanged();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.lifecycleManager().onPause();
  }

  /**
   * The system may call this before onViewCreated has injected the presenter, hence the null
   * check. Only a change to visible triggers the topics check.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (presenter != null && isVisibleToUser) {
      presenter.checkIfTopicsChanged();
    }
  }

  /**
   * A far-down list first jumps to row 5, so the smooth scroll only covers a few rows. For
   * example, from a first visible row of 40 the list jumps to 5, then glides to 0; from row 3 it
   * glides straight to 0.
   */
  @Override
  public void scrollToTop() {
    if (layoutManager.findFirstVisibleItemPosition() > 5) {
      recyclerView.scrollToPosition(5);
    }
    recyclerView.smoothScrollToPosition(0);
  }

  /**
   * Clearing first means no subscriber reacts while the presenter is torn down.
   * CompositeDisposable.clear, unlike dispose, leaves the container usable for the next
   * onViewCreated.
   */
  @Override
  public void onDestroyView() {
    disposables.clear();
    presenter.onDestroy();
    super.onDestroyView();
  }

  /**
   * Relies on arguments being set, as newInstance does. Builds the feed component with the payload
   * and the label strings exactly as given, then fills this fragment's fields.
   */
  private void onCreateComponent(Bundle savedInstanceState) {
    HomeIntentPayload intentPayload = getArguments().containsKey(INTENT_PAYLOAD_KEY)
        ? (HomeIntentPayload) getArguments().getSerializable(INTENT_PAYLOAD_KEY)
        : null;

    // Set the intent payload to null if the fragment is recreated, so we don't set the wrong action
    if (savedInstanceState != null && intentPayload != null) {
      // Putting the constant first keeps a null action from throwing. Other actions survive
      // recreation; only "feed-item-open" is dropped.
      if ("feed-item-open".equals(intentPayload.getAction())) {
        intentPayload = null;
      }
    }

    FandomApplication.Companion.app(getContext())
        .appComponent()
        .feedComponent(
            new FeedFragmentModule(requireContext(), intentPayload),
            new SendEndListModule("feed_consumed", this),
            new FeedTrackingModule("feed_screen", this)
        )
        .inject(this);
  }
}
