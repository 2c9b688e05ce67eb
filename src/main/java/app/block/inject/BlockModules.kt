/*
 * Declares the Koin bindings for blocking users. Koin creates the database and repository once per
 * container and builds the DAO and use cases anew on each request.
 */
package app.block.inject

import blocking.BlockUserUseCase
import blocking.BlockedUserRepository
import blocking.BlockedUsersObserver
import blocking.CanBlockUserUseCase
import blocking.IsCurrentUserUseCase
import com.midelin.block.data.BlockedUserDB
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val blockModule = module {
    single {
        BlockedUserDB.create(androidContext())
    }
    // A new DAO is fetched on each lookup, but always from the one shared database instance.
    factory {
        get<BlockedUserDB>().getBlockedUserDao()
    }
    single {
        BlockedUserRepository(get(), get())
    }
    factory {
        IsCurrentUserUseCase(get())
    }
    factory {
        BlockUserUseCase(get())
    }
    factory {
        BlockedUsersObserver(get())
    }
    factory {
        CanBlockUserUseCase(get())
    }
    // The block view model (viewmodel.BlockViewModel, on the repository above) is bound in the
    // discussions module.
}
