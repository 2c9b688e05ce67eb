/*
 * Wraps the article edit layout, whose root is itself an ArticleWebView, so getRoot() and
 * editArticleWebView return the same object. bind needs no child lookups; it only checks the root
 * for null and casts it.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.midelin.app.R;
import com.midelin.app.wiki.article.ArticleWebView;

public final class ActivityCommunityArticleEditBinding implements ViewBinding {
  @NonNull
  private final ArticleWebView rootView;

  @NonNull
  public final ArticleWebView editArticleWebView;

  /**
   * Both parameters receive the same view from bind, and they are kept as separate fields so the
   * class has the same shape as the other bindings.
   */
  private ActivityCommunityArticleEditBinding(@NonNull ArticleWebView rootView,
      @NonNull ArticleWebView editArticleWebView) {
    this.rootView = rootView;
    this.editArticleWebView = editArticleWebView;
  }

  @Override
  @NonNull
  public ArticleWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityArticleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityArticleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards if asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_community_article_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityArticleEditBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on a null root, so a null view is rejected
    // explicitly with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself, not a child; a root that is not an ArticleWebView throws
    // ClassCastException.
    ArticleWebView editArticleWebView = (ArticleWebView) rootView;
    return new ActivityCommunityArticleEditBinding((ArticleWebView) rootView, editArticleWebView);
  }
}
