/*
 * Wraps the gallery activity layout: a FrameLayout root that also acts as the container, plus a
 * close image, a permissions-required frame and a settings text view. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks up the three children in a fixed order
 * and builds the holder only when all of them are found; otherwise it throws with the resource
 * name of the first absent ID.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;

public final class ActivityWikiGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout container;

  /**
   * Found by ID under the root like close and settings; any of the three being absent makes bind
   * throw.
   */
  @NonNull
  public final FrameLayout permissionsRequiredView;

  @NonNull
  public final TextView settings;

  private ActivityWikiGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout container, @NonNull FrameLayout permissionsRequiredView,
      @NonNull TextView settings) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.permissionsRequiredView = permissionsRequiredView;
    this.settings = settings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWikiGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWikiGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView below so that the root, not the parent, is
    // returned; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_wiki_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWikiGalleryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported.
    int id;
    // Each failed lookup breaks here to the shared error path, where id names the view that was
    // absent. For example, if close is present but permissions_required_view is not, id is
    // R.id.permissions_required_view when the exception is built.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup; a root that is not a FrameLayout
      // throws ClassCastException here, after close has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.permissions_required_view;
      FrameLayout permissionsRequiredView = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRequiredView == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new ActivityWikiGalleryBinding((FrameLayout) rootView, close, container,
          permissionsRequiredView, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message ends with the resource name of the
    // absent ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
