/*
 * Declares a Koin module with a scope tied to ProfileEditFragment, holding one UserContext that
 * ProfileEditor and ProfileEditPresenter share for that scope's lifetime.
 */
package app.injection4

import app.profile.edit.ProfileEditFragment
import app.profile.edit.ProfileEditPresenter
import app.profile.edit.ProfileEditor
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {

    scope<ProfileEditFragment> {
        scoped{ UserContext() }
        scoped<ProfileEditor> {
            // The userId and authToken values are copied when ProfileEditor is first resolved, so
            // userId must be set by then or reading the lateinit property throws.
            val userContext: UserContext = get()
            ProfileEditor(
                    userContext.userId,
                    userContext.authToken,
                    get(),
                    get(),
                    get()
            )
        }
        scoped<ProfileEditPresenter> {
            ProfileEditPresenter(
                    get(),
                    get(),
                    get()
            )
        }
    }
}
