/*
 * Binds a standard settings row made of a FrameLayout root and a settings_item_title TextView.
 * bind looks up the title, fails with a NullPointerException naming it when absent, and otherwise
 * casts the root and stores both; the inflate overloads inflate item_settings_standard and call
 * bind.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemSettingsStandardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView settingsItemTitle;

  private ItemSettingsStandardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView settingsItemTitle) {
    this.rootView = rootView;
    this.settingsItemTitle = settingsItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, so the
    // caller must supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsStandardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.settings_item_title;
      // settings_item_title is also the ID used by the switch row; each binding searches only
      // beneath its own root, so the two do not clash.
      TextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      return new ItemSettingsStandardBinding((FrameLayout) rootView, settingsItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
