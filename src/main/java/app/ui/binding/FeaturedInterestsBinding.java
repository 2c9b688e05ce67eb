/*
 * Binds a layout whose root is a SmoothScrollNestedScrollView and that holds a header, a
 * RecyclerView list and a LinearLayout container. bind looks up these three children in order,
 * throws at the first one that is missing, and then builds the binding around the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;
import com.midelin.app.feed.ui.SmoothScrollNestedScrollView;

public final class FeaturedInterestsBinding implements ViewBinding {
  @NonNull
  private final SmoothScrollNestedScrollView rootView;

  @NonNull
  public final TextView featuredHeader;

  @NonNull
  public final RecyclerView featuredInterestList;

  @NonNull
  public final LinearLayout interestContainer;

  /**
   * Refers to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final SmoothScrollNestedScrollView scrollView;

  private FeaturedInterestsBinding(@NonNull SmoothScrollNestedScrollView rootView,
      @NonNull TextView featuredHeader, @NonNull RecyclerView featuredInterestList,
      @NonNull LinearLayout interestContainer, @NonNull SmoothScrollNestedScrollView scrollView) {
    this.rootView = rootView;
    this.featuredHeader = featuredHeader;
    this.featuredInterestList = featuredInterestList;
    this.interestContainer = interestContainer;
    this.scrollView = scrollView;
  }

  @NonNull
  @Override
  public SmoothScrollNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, the root cast happens only after all three lookups succeed. A root
   * of the wrong type therefore fails with ClassCastException only when every child was found.
   */
  @NonNull
  public static FeaturedInterestsBinding bind(@NonNull View view) {
    // Set only on a failure path, just before throwing. It always equals the viewId that was just
    // looked up.
    int id;
    int viewId = R.id.featured_header;
    TextView featuredHeader = ViewBindings.findChildViewById(view, viewId);
    if (featuredHeader == null) {
      id = R.id.featured_header;
      throw missingId(view, id);
    }
    viewId = R.id.featured_interest_list;
    RecyclerView featuredInterestList = ViewBindings.findChildViewById(view, viewId);
    if (featuredInterestList == null) {
      id = R.id.featured_interest_list;
      throw missingId(view, id);
    }
    viewId = R.id.interest_container;
    LinearLayout interestContainer = ViewBindings.findChildViewById(view, viewId);
    if (interestContainer == null) {
      id = R.id.interest_container;
      throw missingId(view, id);
    }
    SmoothScrollNestedScrollView scrollView = (SmoothScrollNestedScrollView) view;
    return new FeaturedInterestsBinding((SmoothScrollNestedScrollView) view, featuredHeader, featuredInterestList, interestContainer, scrollView);
  }

  /**
   * Builds the exception but does not throw it. Each caller writes throw itself, which lets the
   * compiler see that the branch ends.
   */
  @NonNull
  private static NullPointerException missingId(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
