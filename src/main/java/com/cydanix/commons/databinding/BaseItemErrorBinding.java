/*
 * Wraps the error list-item layout: a LinearLayout root with a MaskImageView and a retry TextView.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up the image
 * first and the retry view second, throwing with the resource name of the first one it cannot
 * find, and otherwise returns the immutable holder.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;
import com.cydanix.commons.view.MaskImageView;

public final class BaseItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskImageView baseItemErrorImg;

  /**
   * The retry view is typed as a TextView here, and is looked up by R.id.retry_btn.
   */
  @NonNull
  public final TextView retryBtn;

  private BaseItemErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaskImageView baseItemErrorImg, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.baseItemErrorImg = baseItemErrorImg;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root itself is returned; when attachToParent is true, addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this block to the error path, and id keeps the last ID tried.
    // If the image is found but retry_btn is not, the message names R.id.retry_btn's resource.
    missingId: {
      id = R.id.base_item_error_img;
      MaskImageView baseItemErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (baseItemErrorImg == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new BaseItemErrorBinding((LinearLayout) rootView, baseItemErrorImg, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
