/*
 * Declares a Dagger subcomponent for DiscussionsActivity whose module carries a theme chosen by
 * the caller, which may be null. The module is built from the activity and that theme and then
 * handed to the Builder. When the graph needs a DiscussionTheme, it gets the stored theme, or the
 * provider's default when none was given.
 */
package com.cydanix.discussions.post.threadlist.di;

import android.content.Context;

import com.cydanix.commons.di.ActivityComponentBuilder;
import com.cydanix.commons.di.activity.ActivityComponent;
import com.cydanix.commons.di.activity.ActivityModule;
import com.cydanix.discussions.post.DiscussionsActivity;
import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeProvider;

import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = DiscussionsActivityComponent.DiscussionsActivityModule.class)
public interface DiscussionsActivityComponent extends ActivityComponent<DiscussionsActivity> {
    @dagger.Module
    class  DiscussionsActivityModule extends ActivityModule<DiscussionsActivity> {

        private final Context context;
        private final DiscussionTheme theme;

        public DiscussionsActivityModule(DiscussionsActivity activity, DiscussionTheme discussionTheme) {
            super(activity);
            theme = discussionTheme;
            // The activity is kept as a Context so that a default theme can still be built from it
            // later.
            context = activity;
        }

        @Provides
        public DiscussionTheme provideDiscussionTheme(DiscussionThemeProvider provider) {
            // Example: a module built with a null theme asks the provider for a default. A
            // non-null theme is returned as is, and the provider is not used.
            return theme != null ? theme : provider.provideDefaultTheme(context);
        }
    }

    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder<DiscussionsActivityModule, DiscussionsActivityComponent> { }
}
