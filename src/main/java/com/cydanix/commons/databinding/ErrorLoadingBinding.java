/*
 * Wraps the loading-error layout: a LinearLayout root, which is also exposed as errorLayout, plus
 * a message TextView, a retry Button and a MaskImageView. The inflate overloads inflate the layout
 * and pass the root to bind. bind casts the root first and then looks up the three children in
 * order, throwing with the resource name of the first one it cannot find and otherwise returning
 * the holder.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;
import com.cydanix.commons.view.MaskImageView;

public final class ErrorLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name; errorLayout and rootView are the same view.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  /**
   * Typed as a Button here and looked up by R.id.retry_btn.
   */
  @NonNull
  public final Button retryBtn;

  @NonNull
  public final MaskImageView warningImage;

  private ErrorLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorMessage, @NonNull Button retryBtn,
      @NonNull MaskImageView warningImage) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.retryBtn = retryBtn;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the root is the view returned; addView attaches it afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLoadingBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is searched for.
    LinearLayout errorLayout = (LinearLayout) rootView;
    // id holds the last looked-up view ID so a missing one can be reported.
    int id;
    // Any failed lookup jumps to the error path with id set to the ID that was not found. For
    // example, if error_message and retry_btn exist but warning_image does not, the message names
    // R.id.warning_image's resource.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.warning_image;
      MaskImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      return new ErrorLoadingBinding((LinearLayout) rootView, errorLayout, errorMessage, retryBtn,
          warningImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the absent view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
