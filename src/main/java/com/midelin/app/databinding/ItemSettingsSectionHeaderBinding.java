/*
 * Binds a settings section header: a LinearLayout root whose one bound child is the
 * settings_section_header TextView. bind resolves that child and throws a NullPointerException
 * with its resource name if it cannot; inflate builds the view from item_settings_section_header
 * and passes its root to bind.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemSettingsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsSectionHeader;

  private ItemSettingsSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsSectionHeader) {
    this.rootView = rootView;
    this.settingsSectionHeader = settingsSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment, when asked for, is the explicit addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSectionHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Only one required child, so any break from this block reports settings_section_header.
      id = R.id.settings_section_header;
      TextView settingsSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsSectionHeader == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the header layout's root is not a
      // LinearLayout.
      return new ItemSettingsSectionHeaderBinding((LinearLayout) rootView, settingsSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
