/*
 * Wraps the interest_info layout: a LinearLayout root holding a description, a guidelines button
 * and a guideline. It also holds a ConstraintLayout stats block, with four TextViews for labels
 * and counts. inflate builds the tree and passes its root to bind, which looks up the eight
 * children by id in field order and throws naming the first one absent. Only when every lookup
 * succeeds does bind construct the binding, so each public field is non-null. getRoot returns the
 * LinearLayout.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

/**
 * Fields are final and set once by the private constructor; the only route to an instance runs
 * through bind.
 */
public final class InterestInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView interestDescription;

  @NonNull
  public final Button interestGuidelines;

  @NonNull
  public final ConstraintLayout interestStats;

  @NonNull
  public final TextView interestStatsEditLabel;

  @NonNull
  public final TextView interestStatsEdits;

  @NonNull
  public final TextView interestStatsPages;

  @NonNull
  public final TextView interestStatsPagesLabel;

  private InterestInfoBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView interestDescription, @NonNull Button interestGuidelines,
      @NonNull ConstraintLayout interestStats, @NonNull TextView interestStatsEditLabel,
      @NonNull TextView interestStatsEdits, @NonNull TextView interestStatsPages,
      @NonNull TextView interestStatsPagesLabel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.interestDescription = interestDescription;
    this.interestGuidelines = interestGuidelines;
    this.interestStats = interestStats;
    this.interestStatsEditLabel = interestStatsEditLabel;
    this.interestStatsEdits = interestStatsEdits;
    this.interestStatsPages = interestStatsPages;
    this.interestStatsPagesLabel = interestStatsPagesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the LinearLayout root for bind; attachToParent true needs a
    // non-null parent since addView is then called on it.
    View root = inflater.inflate(R.layout.interest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.guideline;
      // The Guideline is looked up like any other child, so a layout without it fails to bind even
      // though it only positions other views.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.interest_description;
      TextView interestDescription = ViewBindings.findChildViewById(rootView, id);
      if (interestDescription == null) {
        break missingId;
      }

      id = R.id.interest_guidelines;
      Button interestGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (interestGuidelines == null) {
        break missingId;
      }

      id = R.id.interest_stats;
      // Lookup order decides the message: if interest_stats and interest_stats_pages are both
      // absent, the error reports interest_stats because it is checked earlier.
      ConstraintLayout interestStats = ViewBindings.findChildViewById(rootView, id);
      if (interestStats == null) {
        break missingId;
      }

      id = R.id.interest_stats_edit_label;
      TextView interestStatsEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsEditLabel == null) {
        break missingId;
      }

      id = R.id.interest_stats_edits;
      TextView interestStatsEdits = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsEdits == null) {
        break missingId;
      }

      id = R.id.interest_stats_pages;
      TextView interestStatsPages = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsPages == null) {
        break missingId;
      }

      id = R.id.interest_stats_pages_label;
      TextView interestStatsPagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestStatsPagesLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException rather than
      // the missing-view error.
      return new InterestInfoBinding((LinearLayout) rootView, guideline, interestDescription,
          interestGuidelines, interestStats, interestStatsEditLabel, interestStatsEdits,
          interestStatsPages, interestStatsPagesLabel);
    }
    // The message carries the full resource name, e.g. "com.midelin.app:id/interest_stats", rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
