/*
 * Declares the Dagger subcomponent that injects SettingsActivity and the module that wires its
 * settings screen. The module builds one SettingsPresenter per subcomponent and passes its click
 * observers to view-holder managers, which Dagger collects into a set. That set becomes the
 * recycler Adapter, so row clicks flow back into the same presenter that SettingsItemsProvider and
 * the preferences feed. Every binding except the presenter is unscoped, so each request builds a
 * new object.
 */
package com.midelin.app.settings.di;

import android.content.Context;

import com.midelin.app.api.DevOptionsPreferences;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.manager.SignOutManager;
import com.midelin.app.settings.ApplicationThemeDialogProvider;
import com.midelin.app.settings.SettingsActivity;
import com.midelin.app.settings.SettingsItemsProvider;
import com.midelin.app.settings.SettingsPresenter;
import com.midelin.app.settings.adapter.ApplicationThemeItemManager;
import com.midelin.app.settings.adapter.HeaderItemManager;
import com.midelin.app.settings.adapter.SignOutActionItemManager;
import com.midelin.app.settings.adapter.SingleActionItemManager;
import com.midelin.app.settings.adapter.SwitchActionItemManager;
import com.midelin.app.settings.domain.ApplicationThemePreferences;
import com.midelin.app.settings.domain.UserLangCodeProvider;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.gdpr.GdprActionHandler;
import com.midelin.gdpr.TrackingDataPreferences;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.Provides;
import dagger.Subcomponent;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.Set;

@Subcomponent(
    modules = {
        SettingsActivityComponent.SettingsModule.class
    }
)
@SettingsScope
public interface SettingsActivityComponent {
    // The activity's injected fields stay unset until this is called with it.
    void inject(SettingsActivity activity);

    @dagger.Module
    class SettingsModule {
        @Provides
        ApplicationThemeDialogProvider provideApplicationThemeDialogProvider(ApplicationThemePreferences themePreferences) {
            return new ApplicationThemeDialogProvider(themePreferences);
        }

        @Provides
        Adapter provideAdapter(Set<ViewHolderManager> managers) {
            // Copies the multibound set, filled by the @IntoSet methods below, into a new
            // ArrayList for the Adapter constructor.
            return new Adapter(new ArrayList<>(managers));
        }

        @Provides
        SettingsItemsProvider provideSettingsItemsProvider(
            @ForApplication Context context, TrackingDataPreferences trackingDataPreferences,
            DevOptionsPreferences devOptionsPreferences,
            PrivacySettingsProvider privacySettingsProvider,
            ApplicationThemePreferences themePreferences
        ) {
            // Only the Resources of the application context are passed on, together with a fixed
            // false as the last argument.
            return new SettingsItemsProvider(
                context.getResources(), trackingDataPreferences, devOptionsPreferences,
                privacySettingsProvider, themePreferences, false);
        }

        /**
         * This binding is scoped to the subcomponent. Each consumer that requests a SettingsPresenter,
         * including each manager below, gets the same instance.
         */
        @Provides
        @SettingsScope
        SettingsPresenter provideSettingsPresenter(
            SettingsItemsProvider settingsItemsProvider, SignOutManager signOutManager,
            GdprActionHandler actionHandler, UserLangCodeProvider langCodeProvider,
            TrackingDataPreferences trackingDataPreferences,
            DevOptionsPreferences devOptionsPreferences,
            ApplicationThemePreferences themePreferences,
            PrivacySettingsProvider privacySettingsProvider
        ) {
            return new SettingsPresenter(
                settingsItemsProvider,
                signOutManager,
                actionHandler,
                langCodeProvider,
                trackingDataPreferences,
                devOptionsPreferences,
                themePreferences,
                privacySettingsProvider);
        }

        @Provides
        @IntoSet
        ViewHolderManager provideSingleActionItemManager(SettingsPresenter presenter) {
            return new SingleActionItemManager(presenter.actionClickObserver());
        }

        @Provides
        @IntoSet
        ViewHolderManager provideSwitchActionItemManager(SettingsPresenter presenter) {
            return new SwitchActionItemManager(presenter.switchClickObserver());
        }

        /**
         * Built without the presenter, so this manager is tied to none of its observers.
         */
        @Provides
        @IntoSet
        ViewHolderManager provideHeaderItemManager() {
            return new HeaderItemManager();
        }

        /**
         * Despite the method name, this contributes an ApplicationThemeItemManager that shares the
         * action-click observer with the single-action and sign-out managers.
         */
        @Provides
        @IntoSet
        ViewHolderManager provideDarkModeItemManager(SettingsPresenter presenter) {
            return new ApplicationThemeItemManager(presenter.actionClickObserver());
        }

        /**
         * Sign-out clicks reach the presenter through the same actionClickObserver as the other
         * action rows.
         */
        @Provides
        @IntoSet
        ViewHolderManager provideSignOutActionItemManager(SettingsPresenter presenter) {
            return new SignOutActionItemManager(presenter.actionClickObserver());
        }
    }
}
