/*
 * Binds the video player screen, whose root is a ViewAnimator, to typed references for the player
 * view and two retry panels. bind looks up those three children by ID and reuses the root itself
 * as the viewAnimator field. As a result, getRoot and viewAnimator return the same object.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.longtailvideo.jwplayer.JWPlayerView;

public final class ActivityJwPlayerBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final JWPlayerView playerView;

  @NonNull
  public final FrameLayout retryError;

  @NonNull
  public final FrameLayout retryNoConnection;

  /**
   * Refers to the same object as rootView, so switching children through it changes what the root
   * shows.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  private ActivityJwPlayerBinding(@NonNull ViewAnimator rootView,
      @NonNull JWPlayerView playerView, @NonNull FrameLayout retryError,
      @NonNull FrameLayout retryNoConnection, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.retryError = retryError;
    this.retryNoConnection = retryNoConnection;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned. When attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_jw_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_view;
      JWPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.retry_error;
      FrameLayout retryError = ViewBindings.findChildViewById(rootView, id);
      if (retryError == null) {
        break missingId;
      }

      id = R.id.retry_no_connection;
      FrameLayout retryNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (retryNoConnection == null) {
        break missingId;
      }

      // Not looked up by ID. ViewBindings.findChildViewById searches only below the root, and this
      // field is the root itself, so it comes from a cast instead.
      ViewAnimator viewAnimator = (ViewAnimator) rootView;

      return new ActivityJwPlayerBinding((ViewAnimator) rootView, playerView, retryError,
          retryNoConnection, viewAnimator);
    }
    // If, say, retry_error is absent, id still holds R.id.retry_error from the step that broke
    // out, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
