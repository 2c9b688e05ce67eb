/*
 * Binds the gallery toolbar layout, a RelativeLayout holding an add-photo Button and a close
 * ImageView, to typed fields. Callers either inflate the layout or pass an already inflated root
 * to bind. Both routes end in bind, which fails at once if either child is absent.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;

public final class GalleryToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addPhoto;

  @NonNull
  public final ImageView closeGallery;

  private GalleryToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addPhoto, @NonNull ImageView closeGallery) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.closeGallery = closeGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root resolve layout params
    // from the parent while keeping attachment a separate step. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryToolbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves the first missing
    // ID there. With add_photo found and close_gallery absent, the exception names close_gallery.
    missingId: {
      id = R.id.add_photo;
      Button addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.close_gallery;
      ImageView closeGallery = ViewBindings.findChildViewById(rootView, id);
      if (closeGallery == null) {
        break missingId;
      }

      return new GalleryToolbarLayoutBinding((RelativeLayout) rootView, addPhoto, closeGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
