/*
 * Registers the notification permission objects with Koin, resolving each constructor argument by
 * type; the checker, the queries and the command are built anew on each request, and the view
 * model comes from Koin's view model support.
 */
package app.di10

import app.notification4.NotificationPermissionViewModel
import app.repository.ShouldAskOnHomeQuery
import app.repository.ShouldAskOnSettingsQuery
import app.repository.RepositoryUnitCommand
import notifications3.NotificationPermissionRepository
import notifications3.PermissionChecker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    factory { PermissionChecker(androidContext()) }
    // single creates one repository instance, so every object that resolves it shares the same
    // repository.
    single { NotificationPermissionRepository(get(), get()) }
    factory { ShouldAskOnHomeQuery(get()) }
    factory { ShouldAskOnSettingsQuery(get()) }
    factory { RepositoryUnitCommand(get()) }
    viewModel {
        NotificationPermissionViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
