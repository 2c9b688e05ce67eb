/*
 * Binds a language selection dialog whose root is a CardView holding a title, a RecyclerView list
 * and a negative button. inflate produces a new view, optionally added to a parent. bind then
 * resolves the three children by ID in turn. The root itself is exposed both through getRoot and
 * as alertDialog.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class DialogLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final CardView alertDialog;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView title;

  private DialogLanguageSelectionBinding(@NonNull CardView rootView, @NonNull CardView alertDialog,
      @NonNull RecyclerView list, @NonNull TextView negativeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.alertDialog = alertDialog;
    this.list = list;
    this.negativeButton = negativeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request; a true flag with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root of another type throws ClassCastException before any
      // child is searched.
      CardView alertDialog = (CardView) rootView;

      // Each lookup overwrites id before testing for null. If list is found but negative_button is
      // not, the exception below names negative_button.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLanguageSelectionBinding((CardView) rootView, alertDialog, list,
          negativeButton, title);
    }
    // Only reached through a break; getResourceName makes the recorded ID readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
