package app.di19

import app.database.dao.DraftLocalDao
import app.database.dao.DraftRemoteApi
import app.interest3.FollowStore
import app.interest3.ThemeStore
import com.midelin.app.shared.database.AppDatabase
import org.koin.dsl.module

// Each DAO is registered as a factory in the root scope and taken from the AppDatabase instance.
val CacheModule = module {

    // The AppDatabase lookup sits inside the lambda, so it runs only when the lambda is invoked,
    // not while this module is built. The same holds for every entry below.
    // ThemeDao is bound once, in app.di8.appModule.

    factory<FollowStore> { get<AppDatabase>().followStore() }

    factory<ThemeStore> { get<AppDatabase>().themeStore() }

    // DraftRemoteApi is also taken from AppDatabase, like the DAOs, rather than built on its own.
    factory<DraftRemoteApi> { get<AppDatabase>().draftRemoteApi() }

    factory<DraftLocalDao> { get<AppDatabase>().draftLocalDao() }

}
