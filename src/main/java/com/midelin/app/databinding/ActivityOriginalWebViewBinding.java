/*
 * Binds the in-app web page screen to typed references. The FrameLayout root holds an
 * OriginalWebView, a ViewAnimator, back and bookmark buttons, a progress bar, an error message and
 * a no-connection panel. It also holds three plain View layers for background, shadow and card
 * overlay. inflate builds R.layout.activity_original_web_view and passes the root to bind, which
 * requires all ten children. If any is missing, bind throws with the first missing ID's name.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.webview.original.OriginalWebView;

public final class ActivityOriginalWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bookmarkButton;

  /**
   * Typed as plain View, so any view class under this ID satisfies the binding; the same holds for
   * webViewBackground and webViewShadow.
   */
  @NonNull
  public final View cardOverlay;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout noConnection;

  /**
   * Looked up under R.id.observable_web_view. Whatever view has that ID must be an OriginalWebView
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OriginalWebView observableWebView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A descendant found by ID, not the root. Which child it displays is left to the code that uses
   * this binding.
   */
  @NonNull
  public final ViewAnimator webViewAnimator;

  @NonNull
  public final View webViewBackground;

  @NonNull
  public final View webViewShadow;

  /**
   * Private; only bind calls it, after checking each of the ten views for null.
   */
  private ActivityOriginalWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView bookmarkButton, @NonNull View cardOverlay,
      @NonNull TextView errorMessage, @NonNull FrameLayout noConnection,
      @NonNull OriginalWebView observableWebView, @NonNull ProgressBar progressBar,
      @NonNull ViewAnimator webViewAnimator, @NonNull View webViewBackground,
      @NonNull View webViewShadow) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookmarkButton = bookmarkButton;
    this.cardOverlay = cardOverlay;
    this.errorMessage = errorMessage;
    this.noConnection = noConnection;
    this.observableWebView = observableWebView;
    this.progressBar = progressBar;
    this.webViewAnimator = webViewAnimator;
    this.webViewBackground = webViewBackground;
    this.webViewShadow = webViewShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root is what gets bound. If attachToParent
    // is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_original_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by ID from back_button to web_view_shadow. id is overwritten
    // before each one, so a break leaves it on the first ID that found nothing.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bookmark_button;
      ImageView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.card_overlay;
      View cardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardOverlay == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.no_connection;
      FrameLayout noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      id = R.id.observable_web_view;
      OriginalWebView observableWebView = ViewBindings.findChildViewById(rootView, id);
      if (observableWebView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view_animator;
      ViewAnimator webViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (webViewAnimator == null) {
        break missingId;
      }

      id = R.id.web_view_background;
      View webViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (webViewBackground == null) {
        break missingId;
      }

      id = R.id.web_view_shadow;
      View webViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (webViewShadow == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, matching getRoot's return type.
      return new ActivityOriginalWebViewBinding((FrameLayout) rootView, backButton, bookmarkButton,
          cardOverlay, errorMessage, noConnection, observableWebView, progressBar, webViewAnimator,
          webViewBackground, webViewShadow);
    }
    // For example, if only web_view_shadow is missing, nine checks pass and the tenth breaks with
    // id set to R.id.web_view_shadow. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
