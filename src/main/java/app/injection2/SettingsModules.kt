/*
 * Koin definitions for the settings screen. The three dialogs are factories and are built fresh on
 * every request. The rest sits in a scope tied to SettingsActivity, where each object is created
 * once per scope instance. The list adapter takes the scoped SettingsPresenter and passes its
 * action streams into the item delegates, so list interactions reach that same presenter.
 */
package app.injection2

import app.list.CategoryListAdapter
import app.theme3.DarkModeChecker
import com.midelin.app.settings.SettingsActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import settings.RestartDialog
import settings.SettingsItemsProvider
import settings.SettingsPresenter
import settings.SignOutDialog
import settings.ThemeChooser
import settings.TrackingConfirmDialog
import settings.ui.SectionHeaderDelegate
import settings.ui.SignOutDelegate
import settings.ui.StandardItemDelegate
import settings.ui.SwitchItemDelegate
import settings.ui.ThemeSettingDelegate

val settingsModule = module {
    factory { SignOutDialog() }
    factory { RestartDialog() }
    factory { TrackingConfirmDialog() }

    scope(named<SettingsActivity>()) {
        scoped { DarkModeChecker(get()) }
        scoped {
            // Resources are read from the Android context registered with Koin.
            val resources = androidContext().resources
            // isDevBuild is fixed to false in this module.
            SettingsItemsProvider(
                resources,
                get(), get(), get(), get(),
                isDevBuild = false
            )
        }
        scoped {
            SettingsPresenter(
                get(), get(), get(), get(),
                get(), get(), get(), get()
            )
        }
        scoped { ThemeChooser(get()) }
        scoped {
            // Resolving here returns the presenter instance already held in this scope, not a new
            // one. The standard, theme and sign-out delegates share its singleActions stream.
            val presenter = get<SettingsPresenter>()
            CategoryListAdapter(
                listOf(
                    StandardItemDelegate(presenter.singleActions),
                    SwitchItemDelegate(presenter.switchActions),
                    SectionHeaderDelegate(),
                    ThemeSettingDelegate(presenter.singleActions),
                    SignOutDelegate(presenter.singleActions)
                )
            )
        }
    }
}
