/*
 * Inflates or wraps the curated web view layout and exposes its root LinearLayout, back button,
 * page title, progress bar, share button and video container as final fields. inflate builds the
 * tree detached, adds it to the parent only on request, and passes it to bind. bind resolves the
 * five children in a fixed order and throws as soon as any is absent, so a binding never carries a
 * null view.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ActivityCuratedWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView share;

  /**
   * The FrameLayout found under R.id.video_container; this class only exposes it and does not fill
   * it.
   */
  @NonNull
  public final FrameLayout videoContainer;

  private ActivityCuratedWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView pageTitle,
      @NonNull ProgressBar progressBar, @NonNull ImageView share,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageTitle = pageTitle;
    this.progressBar = progressBar;
    this.share = share;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCuratedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCuratedWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind works on the root alone; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_curated_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCuratedWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The order back_button, page_title, progress_bar, share, video_container decides which
    // missing view is reported. For example, if progress_bar and share are both absent, the loop
    // exits at progress_bar, and id names it in the exception.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityCuratedWebViewBinding((LinearLayout) rootView, backButton, pageTitle,
          progressBar, share, videoContainer);
    }
    // Runs only after a break; id holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
