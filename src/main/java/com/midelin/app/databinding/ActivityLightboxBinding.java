/*
 * Binds the lightbox screen to typed references. The FrameLayout root holds a zoomable PhotoView
 * image, close and share icons, an error message, a progress bar, and top and bottom control bars.
 * inflate creates the layout and bind collects the seven required children by ID. If the layout
 * does not match, bind throws with the first missing ID's name.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityLightboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView errorMessage;

  /**
   * Typed as PhotoView, so the view under R.id.image must be that class or a subclass.
   * findChildViewById returns it through an unchecked generic cast, so a different type surfaces
   * as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final FrameLayout lightboxBottomControls;

  @NonNull
  public final FrameLayout lightboxTopControls;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView share;

  /**
   * Private, and only called from bind once all seven views have been found.
   */
  private ActivityLightboxBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView errorMessage, @NonNull PhotoView image,
      @NonNull FrameLayout lightboxBottomControls, @NonNull FrameLayout lightboxTopControls,
      @NonNull ProgressBar progress, @NonNull ImageView share) {
    this.rootView = rootView;
    this.close = close;
    this.errorMessage = errorMessage;
    this.image = image;
    this.lightboxBottomControls = lightboxBottomControls;
    this.lightboxTopControls = lightboxTopControls;
    this.progress = progress;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to the inflater, which keeps
    // the return value the inflated root.
    View root = inflater.inflate(R.layout.activity_lightbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order from close to share. The first one that returns null breaks out
    // with id still set to it, skipping the rest.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lightbox_bottom_controls;
      FrameLayout lightboxBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (lightboxBottomControls == null) {
        break missingId;
      }

      id = R.id.lightbox_top_controls;
      FrameLayout lightboxTopControls = ViewBindings.findChildViewById(rootView, id);
      if (lightboxTopControls == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, matching the type getRoot returns.
      return new ActivityLightboxBinding((FrameLayout) rootView, close, errorMessage, image,
          lightboxBottomControls, lightboxTopControls, progress, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
