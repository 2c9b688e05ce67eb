package app.block.inject

import blocking.BlockUserUseCase
import blocking.BlockedUserRepository
import blocking.BlockedUsersObserver
import blocking.CanBlockUserUseCase
import blocking.IsCurrentUserUseCase
import blocking.viewmodel.BlockViewModel
import com.midelin.block.data.BlockedUserDB
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val blockModule = module {
    // A single database instance is used; each injection fetches a fresh DAO handle from it.
    single {
        BlockedUserDB.getInstance(androidContext())
    }
    factory {
        get<BlockedUserDB>().blockedUserDao()
    }
    // One repository is shared by all the use cases below.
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
    // Koin keeps this instance across configuration changes of its owner.
    viewModel {
        BlockViewModel(get(), get(), get(), get(), get())
    }
}
