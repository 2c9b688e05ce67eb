/*
 * Declares the injection subcomponent for OriginalWebViewActivity, and its module, which holds a
 * Context. The module builds the ArticleUrlGenerator from DevOptionsPreferences, and builds the
 * WebViewUrlHelper from the ApplicationThemeProvider that it also creates from the stored Context.
 */
package com.midelin.app.webview.original;

import android.content.Context;

import com.midelin.app.api.DevOptionsPreferences;
import com.midelin.app.shared.darkmode.ApplicationThemeProvider;
import com.midelin.app.webview.WebViewUrlHelper;

import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(
    modules = {
        OriginalWebViewActivityComponent.OriginalWebViewModule.class
    }
)
public interface OriginalWebViewActivityComponent {

  // Fills the activity's injectable fields using the bindings of this subcomponent and its parent.
  void inject(OriginalWebViewActivity activity);

  @dagger.Module
  class OriginalWebViewModule {

    /**
     * Kept only so that provideApplicationThemeProvider can build the theme provider.
     */
    private final Context context;

    public OriginalWebViewModule(Context context) {
      this.context = context;
    }

    @Provides
    public ArticleUrlGenerator provideArticleUrlGenerator(DevOptionsPreferences devOptionsPreferences) {
      return new ArticleUrlGenerator(devOptionsPreferences);
    }

    @Provides
    public WebViewUrlHelper provideWebViewUrlHelper(ApplicationThemeProvider applicationThemeProvider) {
      return new WebViewUrlHelper(applicationThemeProvider);
    }

    @Provides
    public ApplicationThemeProvider provideApplicationThemeProvider() {
      return new ApplicationThemeProvider(context);
    }
  }
}
