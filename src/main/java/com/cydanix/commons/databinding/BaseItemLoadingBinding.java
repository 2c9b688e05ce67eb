/*
 * Wraps the loading list-item layout: a LinearLayout root holding a text label and a ProgressBar.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up loading_text
 * first and then spinner, returning the holder only when both are found and otherwise throwing
 * with the resource name of the first one absent.
 */
package com.cydanix.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.commons.R;

public final class BaseItemLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar spinner;

  private BaseItemLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the inflated root; attaching happens afterwards via
    // addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.base_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported.
    int id;
    // Breaking out of this labeled block skips construction and reaches the error path, where id
    // still holds the ID that failed. For example, with no spinner in the tree, id is R.id.spinner
    // when the message is built.
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new BaseItemLoadingBinding((LinearLayout) rootView, loadingText, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the absent view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
