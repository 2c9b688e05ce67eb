/*
 * Wraps the item_global_news_article layout: a FrameLayout root with an ImageView, a CardView and
 * a TextView. Both inflate overloads end in bind, which resolves the three children by id in the
 * order image, wrapper, title and stops at the first that is absent. On success it returns an
 * instance holding those views with the root. On failure it throws a NullPointerException naming
 * that id.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class ItemGlobalNewsArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView newsArticleImage;

  @NonNull
  public final CardView newsArticleImageWrapper;

  @NonNull
  public final TextView newsArticleTitle;

  private ItemGlobalNewsArticleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView newsArticleImage, @NonNull CardView newsArticleImageWrapper,
      @NonNull TextView newsArticleTitle) {
    this.rootView = rootView;
    this.newsArticleImage = newsArticleImage;
    this.newsArticleImageWrapper = newsArticleImageWrapper;
    this.newsArticleTitle = newsArticleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by inflate. A true attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_global_news_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalNewsArticleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.news_article_image;
      // Lookup order decides which id the exception names: if both the image and the title are
      // absent, only the image's id is reported.
      ImageView newsArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleImage == null) {
        break missingId;
      }

      id = R.id.news_article_image_wrapper;
      CardView newsArticleImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleImageWrapper == null) {
        break missingId;
      }

      id = R.id.news_article_title;
      TextView newsArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new ItemGlobalNewsArticleBinding((FrameLayout) rootView, newsArticleImage,
          newsArticleImageWrapper, newsArticleTitle);
    }
    // getResourceName yields "package:type/entry", e.g.
    // "com.midelin.app:id/news_article_image_wrapper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
