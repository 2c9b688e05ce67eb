/*
 * Sits between the settings screen and the preferences. It publishes the item list once, turns row
 * clicks that arrive through two subjects into view calls or preference changes, and persists
 * theme and tracking choices. Every view call is null-safe, so while no view is attached,
 * navigation events are dropped but preference changes still happen. Subscriptions are made in
 * init and cleared in detachView.
 */
package com.midelin.app.settings

import androidx.appcompat.app.AppCompatDelegate
import com.midelin.app.api.DevOptionsPreferences
import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.login.manager.SignOutManager
import com.midelin.app.settings.domain.ApplicationThemePreferences
import com.midelin.app.settings.domain.UserLangCodeProvider
import com.midelin.app.shared.darkmode.ApplicationThemeType
import com.midelin.gdpr.GdprActionHandler
import com.midelin.gdpr.TrackingDataPreferences
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SettingsPresenter(
        settingsItemsProvider: SettingsItemsProvider,
        private val signOutManager: SignOutManager,
        private val actionHandler: GdprActionHandler,
        langCodeProvider: UserLangCodeProvider,
        private val trackingDataPreferences: TrackingDataPreferences,
        devOptionsPreferences: DevOptionsPreferences,
        private val themePreferences: ApplicationThemePreferences,
        privacySettingsProvider: PrivacySettingsProvider
) {

    private val actionClickSubject: PublishSubject<SingleAction> = PublishSubject.create()
    private val switchClickSubject: PublishSubject<SwitchAction> = PublishSubject.create()
    /**
     * BehaviorSubject replays its last list to each new subscriber, so a view that subscribes
     * later still gets the items built in init.
     */
    private val itemsSubject: BehaviorSubject<List<AdapterItem>> = BehaviorSubject.create()
    private var view: SettingsView? = null
    private val disposable = CompositeDisposable()

    init {
        // Items are built once here; nothing in this class emits a new list afterwards.
        itemsSubject.onNext(settingsItemsProvider.getItems())
        actionClickSubject.subscribe { singleAction ->
            when (singleAction) {
                SingleAction.FEEDBACK -> view?.openFeedback()
                SingleAction.FORGET_PASSWORD -> view?.openForgetPassword(langCodeProvider.getLanguageCode())
                SingleAction.PRIVACY_POLICY -> view?.openPrivacyPolicy()
                SingleAction.TERMS_OF_USE -> view?.openTermsOfUse()
                SingleAction.SIGN_OUT -> view?.displaySignOutDialog()
                SingleAction.DO_NOT_DISTURB -> view?.openNotificationsSettings()
                SingleAction.APPLICATION_THEME -> view?.openApplicationThemeDialog()
                SingleAction.DO_NOT_SELL_INFO -> view?.openDoNotSellInfo()
            }
        }.addTo(disposable)

        // oldValue is the switch state before the tap, so the wanted state is its inverse; for
        // example, a tap on an off switch gives newState true.
        switchClickSubject.subscribe { switchAction ->
            val newState = !switchAction.oldValue
            when (switchAction.item) {
                SwitchActionType.TRACKING ->{
                    // When turning tracking on needs confirmation, nothing is saved yet: the view
                    // gets the setter, and confirmTrackingOptIn must be called to persist the
                    // opt-in.
                    if (newState && privacySettingsProvider.privacySettings.shouldConfirmTrackingOptIn) {
                        view?.displayTrackingConfirmationDialog(switchAction.newValueSetter)
                    } else {
                        handleTrackingSwitch(newState)
                        // Turning tracking off shows the reset dialog after the opt-out is saved;
                        // turning it on without confirmation shows nothing.
                        if (!newState) {
                            view?.displayTrackingResetDialog()
                        }
                        // The switch is updated only after the preferences are saved.
                        switchAction.newValueSetter.invoke(newState)
                    }
                }
                SwitchActionType.DEV_OPTIONS -> {
                    // The provider choice is saved before the view is asked to restart the app.
                    devOptionsPreferences.setProvider(newState)
                    switchAction.newValueSetter.invoke(newState)
                    view?.restartApp()
                }
            }
        }.addTo(disposable)
    }

    fun signOut(): Single<Unit> = signOutManager.signOut()

    fun setApplicationTheme(applicationTheme: ApplicationThemeType) {
        // Picking the theme already stored does nothing, so no activity restart is triggered.
        if (themePreferences.applicationTheme != applicationTheme) {
            saveApplicationTheme(applicationTheme)
            view?.restartActivities()
        }
    }

    /**
     * Persists the opt-in once the view's confirmation succeeds. It does not touch the switch;
     * only the setter handed to displayTrackingConfirmationDialog can update it.
     */
    fun confirmTrackingOptIn() {
        handleTrackingSwitch(true)
    }

    private fun saveApplicationTheme(applicationTheme: ApplicationThemeType) {
        // Applies the night mode to AppCompat right away, then stores the choice in preferences.
        AppCompatDelegate.setDefaultNightMode(applicationTheme.nightMode)
        themePreferences.applicationTheme = applicationTheme
    }

    /**
     * Saves the choice first, then notifies the action handler.
     */
    private fun handleTrackingSwitch(isOptIn: Boolean) {
        if (isOptIn) {
            trackingDataPreferences.saveUserOptIn()
            actionHandler.onUserOptIn()
        } else {
            trackingDataPreferences.saveUserOptOut()
            actionHandler.onUserOptOut()
        }
    }

    fun actionClickObserver(): Observer<SingleAction> = actionClickSubject

    fun switchClickObserver(): Observer<SwitchAction> = switchClickSubject

    fun itemsObservable(): Observable<List<AdapterItem>> = itemsSubject

    fun attachView(view: SettingsView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
        // Clearing disposes the two click subscriptions made in init, and attachView does not
        // re-create them.
        this.disposable.clear()
    }
}
