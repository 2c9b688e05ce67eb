/*
 * Binds a gallery action cell whose root is a SquareFrameLayout holding a MaskImageView. The root
 * doubles as the actionBackground field, so getRoot and actionBackground return the same view.
 * Only the image child is searched for, and bind throws naming its ID when it is missing.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;
import com.cydanix.commons.view.MaskImageView;
import com.cydanix.commons.view.SquareFrameLayout;

public final class ItemGalleryActionBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final SquareFrameLayout actionBackground;

  @NonNull
  public final MaskImageView image;

  private ItemGalleryActionBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout actionBackground, @NonNull MaskImageView image) {
    this.rootView = rootView;
    this.actionBackground = actionBackground;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent so its layout params resolve, but it is attached by
    // hand and only when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_gallery_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    SquareFrameLayout actionBackground = (SquareFrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.image;
      MaskImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemGalleryActionBinding((SquareFrameLayout) rootView, actionBackground, image);
    }
    // Reached only when the image lookup broke out; the resource name of that ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
