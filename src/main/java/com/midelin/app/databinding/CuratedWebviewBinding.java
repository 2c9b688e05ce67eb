/*
 * Binds a layout whose root is a ViewAnimator, which displays one child at a time, holding a web
 * view and a no-connection panel. bind finds the two children by ID and then exposes the root
 * itself as webViewAnimator, so getRoot and that field are the same object.
 */
package com.midelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelin.app.R;

public final class CuratedWebviewBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final WebView curatedWebView;

  @NonNull
  public final FrameLayout noConnection;

  @NonNull
  public final ViewAnimator webViewAnimator;

  private CuratedWebviewBinding(@NonNull ViewAnimator rootView, @NonNull WebView curatedWebView,
      @NonNull FrameLayout noConnection, @NonNull ViewAnimator webViewAnimator) {
    this.rootView = rootView;
    this.curatedWebView = curatedWebView;
    this.noConnection = noConnection;
    this.webViewAnimator = webViewAnimator;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static CuratedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuratedWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout parameters. The view is added to it only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.curated_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuratedWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records the ID being looked up, so the exception below names whichever child is
      // missing. With curated_web_view present and no_connection absent, the message names
      // no_connection.
      id = R.id.curated_web_view;
      WebView curatedWebView = ViewBindings.findChildViewById(rootView, id);
      if (curatedWebView == null) {
        break missingId;
      }

      id = R.id.no_connection;
      FrameLayout noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      ViewAnimator webViewAnimator = (ViewAnimator) rootView;

      return new CuratedWebviewBinding((ViewAnimator) rootView, curatedWebView, noConnection,
          webViewAnimator);
    }
    // Only reached through a break; getResourceName gives the readable name of the recorded ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
