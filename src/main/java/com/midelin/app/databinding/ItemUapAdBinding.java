/*
 * Gives typed access to the item_uap_ad layout, a CardView root holding fourteen required views,
 * among them an ad container, a JWPlayerView with its wrapper, playback buttons, an overlay,
 * progress views and a resolved image. Either inflate overload creates the root and passes it to
 * bind, which looks up every child in a fixed alphabetical order of ids. It builds the binding
 * only when all of them are present. The first missing child ends the lookups and is reported by
 * resource name, so any later gaps stay hidden until that one is resolved.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.shared.view.AdContainerLayout;
import com.midelin.app.shared.view.ProportionalImageView;
import com.longtailvideo.jwplayer.JWPlayerView;

public final class ItemUapAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdContainerLayout adContainer;

  /**
   * bufferProgressIndicator, progress and progressIndicator are typed as plain View, so any view
   * class carrying those ids passes the lookup and no progress-specific API is exposed.
   */
  @NonNull
  public final View bufferProgressIndicator;

  @NonNull
  public final RelativeLayout buttonWrapper;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout playOverlay;

  @NonNull
  public final ImageView playOverlayIcon;

  /**
   * The player view is found and held like any other child; this binding neither configures nor
   * releases it, so both stay with the caller.
   */
  @NonNull
  public final JWPlayerView playerView;

  @NonNull
  public final FrameLayout playerWrapper;

  @NonNull
  public final View progress;

  @NonNull
  public final View progressIndicator;

  @NonNull
  public final FrameLayout progressWrapper;

  @NonNull
  public final ImageView resizeButton;

  @NonNull
  public final ProportionalImageView resolvedImage;

  @NonNull
  public final ImageView volumeButton;

  /**
   * Private, so a binding can only come from bind, which passes every argument only after finding
   * it non-null.
   */
  private ItemUapAdBinding(@NonNull CardView rootView, @NonNull AdContainerLayout adContainer,
      @NonNull View bufferProgressIndicator, @NonNull RelativeLayout buttonWrapper,
      @NonNull ImageView playButton, @NonNull FrameLayout playOverlay,
      @NonNull ImageView playOverlayIcon, @NonNull JWPlayerView playerView,
      @NonNull FrameLayout playerWrapper, @NonNull View progress,
      @NonNull View progressIndicator, @NonNull FrameLayout progressWrapper,
      @NonNull ImageView resizeButton, @NonNull ProportionalImageView resolvedImage,
      @NonNull ImageView volumeButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bufferProgressIndicator = bufferProgressIndicator;
    this.buttonWrapper = buttonWrapper;
    this.playButton = playButton;
    this.playOverlay = playOverlay;
    this.playOverlayIcon = playOverlayIcon;
    this.playerView = playerView;
    this.playerWrapper = playerWrapper;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.progressWrapper = progressWrapper;
    this.resizeButton = resizeButton;
    this.resolvedImage = resolvedImage;
    this.volumeButton = volumeButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUapAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUapAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent;
    // because addView is called by hand afterwards, attachToParent true must come with a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_uap_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUapAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the fourteen lookups breaks out of this block on null, so the constructor is reached
    // only when every view has been found.
    missingId: {
      id = R.id.ad_container;
      AdContainerLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.buffer_progress_indicator;
      View bufferProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferProgressIndicator == null) {
        break missingId;
      }

      id = R.id.button_wrapper;
      RelativeLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_overlay;
      FrameLayout playOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playOverlay == null) {
        break missingId;
      }

      id = R.id.play_overlay_icon;
      ImageView playOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (playOverlayIcon == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The generic lookup casts to JWPlayerView at this assignment, so a view with the
      // player_view id but another class throws ClassCastException instead of the missing-view
      // error.
      JWPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_wrapper;
      FrameLayout playerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerWrapper == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_wrapper;
      FrameLayout progressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressWrapper == null) {
        break missingId;
      }

      id = R.id.resize_button;
      ImageView resizeButton = ViewBindings.findChildViewById(rootView, id);
      if (resizeButton == null) {
        break missingId;
      }

      id = R.id.resolved_image;
      ProportionalImageView resolvedImage = ViewBindings.findChildViewById(rootView, id);
      if (resolvedImage == null) {
        break missingId;
      }

      id = R.id.volume_button;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // The CardView cast on the root happens last, after all fourteen children are found.
      return new ItemUapAdBinding((CardView) rootView, adContainer, bufferProgressIndicator,
          buttonWrapper, playButton, playOverlay, playOverlayIcon, playerView, playerWrapper,
          progress, progressIndicator, progressWrapper, resizeButton, resolvedImage, volumeButton);
    }
    // Example: if progress and volume_button are both missing, progress is ninth and volume_button
    // fourteenth in order, so the checks stop at progress and the message names only progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
