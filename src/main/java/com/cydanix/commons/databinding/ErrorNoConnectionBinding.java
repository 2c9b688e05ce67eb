/*
 * Wraps the no-connection error layout: a LinearLayout root, which is also exposed as noNetwork,
 * plus title and message TextViews and a MaskImageView. Both inflate overloads inflate the layout
 * and pass the root to bind. bind checks error_message, error_title and no_network_image in that
 * order, casting the root in between, and throws with the resource name of the first ID it cannot
 * find.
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

public final class ErrorNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * The root itself, stored again; noNetwork and rootView refer to the same view.
   */
  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final MaskImageView noNetworkImage;

  private ErrorNoConnectionBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle, @NonNull LinearLayout noNetwork,
      @NonNull MaskImageView noNetworkImage) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.noNetwork = noNetwork;
    this.noNetworkImage = noNetworkImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; when attachToParent is true, addView attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.error_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNoConnectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported.
    int id;
    // A failed lookup breaks here with id holding the ID that failed. For example, if both text
    // views exist but no_network_image does not, the message names R.id.no_network_image's
    // resource.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root is cast only after both text views are found, so a root that is not a
      // LinearLayout throws ClassCastException at this point rather than before the lookups.
      LinearLayout noNetwork = (LinearLayout) rootView;

      id = R.id.no_network_image;
      MaskImageView noNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkImage == null) {
        break missingId;
      }

      return new ErrorNoConnectionBinding((LinearLayout) rootView, errorMessage, errorTitle, noNetwork,
          noNetworkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
