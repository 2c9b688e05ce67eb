/*
 * Binds a ConstraintLayout root that holds one required ImageView under load_indicator. bind finds
 * it or throws a NullPointerException naming the ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class LoadIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadIndicator;

  private LoadIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadIndicator) {
    this.rootView = rootView;
    this.loadIndicator = loadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ImageView must be a descendant of the root. The root itself is never matched, even if
      // it carries this ID.
      id = R.id.load_indicator;
      ImageView loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      return new LoadIndicatorBinding((ConstraintLayout) rootView, loadIndicator);
    }
    // With a single lookup, id can only be R.id.load_indicator at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
