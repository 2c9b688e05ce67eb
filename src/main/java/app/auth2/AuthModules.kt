/*
 * Koin module that wires the login flow. The flow runs from the view model through AuthRepository
 * to the external sign-in and user-attribute services. Every entry is a factory, so each
 * resolution builds a fresh instance and nothing here is shared. Both network services are created
 * from the Retrofit instance registered under the "NoN_AUTH" qualifier. Dependencies passed as
 * plain get() are resolved by type from the rest of the Koin graph.
 */
package app.auth2

import app.dialog.TwitchSignUpDialog
import app.facebook.FacebookDetailsFetcher
import app.googlesignin.SignInResultParser
import com.midelin.app.login.api.UserAttributeService
import com.midelin.app.login.api.attributes.AttributesRequestProvider
import com.midelin.app.login.api.attributes.UserAttributesConverter
import com.midelin.app.login.api.ExternalAuthService
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val authModule =
    module {
        factory {
            SignInResultParser()
        }

        factory {
            // The same qualified Retrofit also backs the attributes service below, so both calls
            // go through one client configuration.
            ExternalSignInRepository(
                    get<Retrofit>(qualifier = named("NoN_AUTH")).create(
                            ExternalAuthService::class.java
                    ),
                    schedulerProvider = get()
            )
        }

        factory {
            FacebookDetailsFetcher(schedulerProvider = get())
        }

        factory {
            // Only the converter is built inline rather than resolved; the third argument comes
            // from the graph by type.
            AttributesRequestProvider(
                    get<Retrofit>(qualifier = named("NoN_AUTH")).create(UserAttributeService::class.java),
                    UserAttributesConverter(),
                    get()
            )
        }

        factory {
            // Named arguments let each get() infer its target type from the parameter, so the
            // argument order here need not match the constructor.
            AuthRepository(
                    tokenRequestProvider = get(),
                    facebookDetailsService = get(),
                    attributesRequestProvider = get(),
                    schedulerProvider = get()
            )
        }

        factory {
            // The Google result parser comes from the factory above; the other arguments must be
            // registered elsewhere in the graph.
            LoginViewModel(
                    googleSignInResultParser = get(),
                    socialAccountStatusProvider = get(),
                    loginStateManager = get(),
                    connectionManager = get(),
                    schedulerProvider = get(),
                    askAboutGdprUseCase = get()
            )
        }

        factory {
            TwitchSignUpDialog()
        }
    }
