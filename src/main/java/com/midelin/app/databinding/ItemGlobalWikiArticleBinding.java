/*
 * Wraps the item_global_wiki_article layout: a ConstraintLayout root with three TextViews for
 * content, title and site name, an ImageView and a CardView. Both inflate overloads pass the new
 * root to bind, which resolves the five children by id in a fixed order and returns them with the
 * root. The first child not found stops the lookups and is reported in a NullPointerException. A
 * layout missing several views therefore reports only one per call.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemGlobalWikiArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wikiArticleContent;

  @NonNull
  public final ImageView wikiArticleImage;

  @NonNull
  public final CardView wikiArticleImageWrapper;

  @NonNull
  public final TextView wikiArticleTitle;

  @NonNull
  public final TextView wikiSiteName;

  private ItemGlobalWikiArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wikiArticleContent, @NonNull ImageView wikiArticleImage,
      @NonNull CardView wikiArticleImageWrapper, @NonNull TextView wikiArticleTitle,
      @NonNull TextView wikiSiteName) {
    this.rootView = rootView;
    this.wikiArticleContent = wikiArticleContent;
    this.wikiArticleImage = wikiArticleImage;
    this.wikiArticleImageWrapper = wikiArticleImageWrapper;
    this.wikiArticleTitle = wikiArticleTitle;
    this.wikiSiteName = wikiSiteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalWikiArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalWikiArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. addView attaches the root when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_global_wiki_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalWikiArticleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.wiki_article_content;
      // The order is content, image, wrapper, title, site name. With content and site name both
      // absent, only content's id is named.
      TextView wikiArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (wikiArticleContent == null) {
        break missingId;
      }

      id = R.id.wiki_article_image;
      ImageView wikiArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (wikiArticleImage == null) {
        break missingId;
      }

      id = R.id.wiki_article_image_wrapper;
      // Each lookup assigns to a typed local. A child with the right id but another class
      // therefore throws ClassCastException rather than being reported as missing.
      CardView wikiArticleImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (wikiArticleImageWrapper == null) {
        break missingId;
      }

      id = R.id.wiki_article_title;
      TextView wikiArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (wikiArticleTitle == null) {
        break missingId;
      }

      id = R.id.wiki_site_name;
      TextView wikiSiteName = ViewBindings.findChildViewById(rootView, id);
      if (wikiSiteName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGlobalWikiArticleBinding((ConstraintLayout) rootView, wikiArticleContent,
          wikiArticleImage, wikiArticleImageWrapper, wikiArticleTitle, wikiSiteName);
    }
    // Example message: "Missing required view with ID: com.midelin.app:id/wiki_site_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
