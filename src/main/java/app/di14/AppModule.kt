/*
 * Koin module that wires the launch, onboarding, profile and push-registration classes. Every
 * binding here except PushDeviceRegistrar is a factory, so each lookup builds a fresh instance.
 * Constructor arguments come from get(), which resolves them by type, so each one must be
 * resolvable from the container.
 */
package app.di14

import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import app.profile.UserProfileRepository
import onboarding.OnboardingLoader
import onboarding.NotificationDismisser
import onboarding.OnboardingStateObserver
import app.push2.DeviceInfoFactory
import app.push2.DevicePayloadFactory
import app.push3.PushDeviceRegistrar
import app.push3.FcmTokenProvider
import app.push.PushRegistrationRepository
import app.device.storage.DeviceInfoStorage
import app.di20.ServiceProvider
import launch.IntentRouter
import com.midelin.app.shared.database.AppDatabase

val AppModule = module {

    factory { IntentRouter(androidContext(), get()) }

    factory {
        // OnboardingLoader takes two of its arguments from the resolved ServiceProvider instead of
        // resolving them by type.
        val serviceProvider = get<ServiceProvider>()
        OnboardingLoader(serviceProvider.onboardingPreferences, serviceProvider.interestsUpdater, get())
    }

    factory {
        UserProfileRepository(get(), get(), get())
    }

    factory {
        OnboardingStateObserver(get())
    }

    factory {
        NotificationDismisser(get<AppDatabase>().notificationDao())
    }

    // The Boolean must be passed as a parameter at resolution, and a new view model is built on
    // every request.
    factory { (flag: Boolean) ->
        OnboardingInterestsViewModel(get(), get(), get(), get(), get(), get(), get(), flag)
    }

    factory {
        // The first argument is looked up under the "REMOVABLE" qualifier, so an unqualified
        // definition of that type will not satisfy it.
        DeviceInfoStorage(get(named("REMOVABLE")), get())
    }

    factory {
        DeviceInfoFactory(get(), get(), get())
    }

    factory {
        DevicePayloadFactory(get(), get())
    }

    factory {
        PushRegistrationRepository(get())
    }

    factory {
        FcmTokenProvider()
    }

    // Built once, on first request; the factory-made dependencies it receives then are kept for
    // the container's lifetime.
    single { PushDeviceRegistrar(get(), get(), get(), get(), get(), get()) }
}
