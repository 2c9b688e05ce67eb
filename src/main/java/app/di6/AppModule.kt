/*
 * Tells Koin how to build the splash screen's use case, update checker and view model inside the
 * SplashActivity scope, so each scoped instance lives as long as that scope.
 */
package app.di6

import app.splash.SplashViewModel
import app.update.UpdateChecker
import com.midelin.app.splash.SplashActivity
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import splash.UserStateUseCase

val appModule = module {

    scope<SplashActivity> {

        scoped<UserStateUseCase> { UserStateUseCase(get()) }

        scoped<UpdateChecker> { UpdateChecker(androidContext(), get()) }

        // Koin resolves each get() by type when the view model is created.
        viewModel<SplashViewModel> { SplashViewModel(get(), get(), get(), get()) }

    }

}
