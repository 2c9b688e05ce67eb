/*
 * Connects the settings screen to app state through RxJava subjects. The items subject is seeded
 * once at construction with the provider's list, so each subscriber to items receives that list
 * when it subscribes. Row taps enter through singleActions and are mapped to view calls. Switch
 * toggles enter through switchActions and go to a nested handler that writes preferences and
 * reports back. Every view call is null-safe, so actions have a visible effect only while a view
 * is attached. detachView clears the subscriptions made in init, so after it, later actions sent
 * to this instance reach no handler.
 */
package settings

import androidx.appcompat.app.AppCompatDelegate
import app.di21.DevSettings
import app.list.ListItem
import app.logout.SignOutTask
import app.theme2.LocaleProvider
import app.theme2.ThemeStorage
import app.theme3.NightMode
import app.ui.extensions.addTo
import auth.PrivacyStore
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import optin.ConsentUpdater
import optin.OptInPreferences

class SettingsPresenter(
  settingsItemsProvider: SettingsItemsProvider,
  private val signOutManager: SignOutTask,
  private val actionHandler: ConsentUpdater,
  langCodeProvider: LocaleProvider,
  private val trackingDataPreferences: OptInPreferences,
  devOptionsPreferences: DevSettings,
  private val themePreferences: ThemeStorage,
  privacySettingsProvider: PrivacyStore
) {

  /**
   * Nullable, so actions that arrive before attachView or after detachView are silently dropped.
   */
  private var view: SettingsView? = null
  private val singleActionSubject: PublishSubject<SingleAction> = PublishSubject.create()
  private val switchActionSubject: PublishSubject<SwitchAction> = PublishSubject.create()
  /**
   * A BehaviorSubject keeps the last list and replays it to each new subscriber.
   */
  private val itemsSubject = BehaviorSubject.create<List<ListItem>>()
  private val disposables = CompositeDisposable()

  init {
    itemsSubject.onNext(settingsItemsProvider.settingsItems)
    singleActionSubject.subscribe { singleAction ->
      when (singleAction) {
        SingleAction.FEEDBACK -> view?.openFeedback()
        SingleAction.FORGET_PASSWORD -> view?.showChangePassword(langCodeProvider.language)
        SingleAction.PRIVACY_POLICY -> view?.openPrivacyPolicy()
        SingleAction.TERMS_OF_USE -> view?.openTermsOfUse()
        SingleAction.SIGN_OUT -> view?.confirmSignOut()
        SingleAction.DO_NOT_DISTURB -> view?.showDoNotDisturb()
        SingleAction.APPLICATION_THEME -> view?.showThemeChooser()
        SingleAction.DO_NOT_SELL_INFO -> view?.openDoNotSellInfo()
      }
    }
        .addTo(disposables)

    // The handler is given the presenter itself so it can reach the view and the private tracking
    // logic.
    val switchActionHandler =
      SwitchActionHandler(privacySettingsProvider, this, devOptionsPreferences)
    switchActionSubject.subscribe { switchAction ->
      switchActionHandler.handleSwitchAction(switchAction)
    }
        .addTo(disposables)
  }

  /**
   * Observer for the settings selections
   *
   * @return Observer, which serves as a pipe for action events.
   */
  val singleActions: Observer<SingleAction>
    get() = singleActionSubject

  /**
   * Observer for the switch actions.
   *
   * @return Observer, which serves as a pipe for action events.
   */
  val switchActions: Observer<SwitchAction>
    get() = switchActionSubject

  /**
   * Observable for the list items
   *
   * @return Observable, which serves as a pipe for the list items.
   */
  val items: Observable<List<ListItem>>
    get() = itemsSubject

  /**
   * Action - View was attached and ready for action.
   */
  fun attachView(view: SettingsView) {
    this.view = view
  }

  /**
   * Action - View was destroyed and should not receive actions.
   */
  fun detachView() {
    view = null
    // This ends both action subscriptions; they are created only in init, so a detached presenter
    // does not handle actions again.
    disposables.clear()
  }

  /**
   * An event source for the sign out.
   */
  val signOutEvents: Single<Unit>
    get() = signOutManager.signOut()

  /**
   * Opts in unconditionally; the switch handler is the only shown caller that opts out.
   */
  fun enableTracking() {
    applyTracking(enabled = true)
  }

  /**
   * Action - tracking-enable switch changed.
   */
  private fun applyTracking(enabled: Boolean) {
    // Each branch stores the choice first, then notifies the consent updater.
    if (enabled) {
      trackingDataPreferences.setOptedIn()
      actionHandler.optIn()
    } else {
      trackingDataPreferences.setOptedOut()
      actionHandler.optOut()
    }
  }

  private fun applyTheme(theme: NightMode) {
    // Applies the night mode app-wide before persisting it.
    AppCompatDelegate.setDefaultNightMode(theme.nightMode)
    themePreferences.setTheme(theme)
  }

  /**
   * Action - the theme changed.
   */
  fun setTheme(theme: NightMode) {
    // Skipping an unchanged theme avoids recreating the screen for nothing.
    if (themePreferences.theme != theme) {
      applyTheme(theme)
      view?.recreate()
    }
  }

  private class SwitchActionHandler(
    private val privacyStore: PrivacyStore,
    private val presenter: SettingsPresenter,
    private val devSettings: DevSettings
  ) {

    fun handleSwitchAction(switchAction: SwitchAction) {
      // Example: a switch that was on (oldValue true) gives newValue false.
      val newValue = !switchAction.oldValue
      when (switchAction.item) {
        // Enabling may need confirmation; the setter is then handed to the view, and neither the
        // preference nor the switch is changed here.
        SwitchItem.TRACKING -> if (newValue && privacyStore.getSettings().shouldConfirmTrackingOptIn) {
          presenter.view?.confirmTrackingChange(switchAction.newValueSetter)
        } else {
          presenter.applyTracking(newValue)
          if (!newValue) {
            presenter.view?.showTrackingDisabledMessage()
          }
          // The switch is updated only after the preference and consent updater have been set.
          switchAction.newValueSetter(newValue)
        }

        SwitchItem.DEV_OPTIONS -> {
          // The dev flag is written before the switch and the view are told about the change.
          devSettings.isDev = newValue
          switchAction.newValueSetter(newValue)
          presenter.view?.notifyDevOptionsChanged()
        }
      }
    }
  }
}
