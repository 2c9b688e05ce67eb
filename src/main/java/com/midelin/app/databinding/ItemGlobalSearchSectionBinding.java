/*
 * Wraps the item_global_search_section layout: a ConstraintLayout root with a TextView, a
 * RecyclerView and a nested header. bind finds the three children by id, then binds the header
 * view through ItemGlobalSearchHeaderBinding.bind, so sectionHeader is a binding object rather
 * than a view. An id missing at either level ends in a NullPointerException naming it.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemGlobalSearchSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView englishResultsButton;

  @NonNull
  public final RecyclerView resultList;

  /**
   * The header's views are reached through this binding, e.g. sectionHeader.sectionTitle.
   * sectionHeader.getRoot() is the view found under section_header.
   */
  @NonNull
  public final ItemGlobalSearchHeaderBinding sectionHeader;

  private ItemGlobalSearchSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView englishResultsButton, @NonNull RecyclerView resultList,
      @NonNull ItemGlobalSearchHeaderBinding sectionHeader) {
    this.rootView = rootView;
    this.englishResultsButton = englishResultsButton;
    this.resultList = resultList;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_global_search_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalSearchSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.english_results_button;
      TextView englishResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (englishResultsButton == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.section_header;
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }
      // Runs only after the three outer lookups pass. If a header child is missing, the header's
      // own bind throws with that child's id, e.g. section_title, and the code after the labelled
      // block is not reached.
      ItemGlobalSearchHeaderBinding binding_sectionHeader = ItemGlobalSearchHeaderBinding.bind(sectionHeader);

      return new ItemGlobalSearchSectionBinding((ConstraintLayout) rootView,
          englishResultsButton, resultList, binding_sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
