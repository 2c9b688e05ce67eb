package app.di19

import app.database.dao.DraftLocalDao
import app.database.dao.DraftRemoteApi
import app.database.dao.ThemeDao
import app.interest3.FollowStore
import app.interest3.ThemeStore
import app.notification2.NotificationDao
import org.koin.core.registry.ScopeRegistry
import com.midelin.app.shared.database.AppDatabase
import org.koin.dsl.module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory

// Each DAO is registered as a factory in the root scope and taken from the AppDatabase instance.
val CacheModule = module(false) {

    // The AppDatabase lookup sits inside the lambda, so it runs only when the lambda is invoked,
    // not while this module is built. The same holds for every entry below.
    val themeDaoFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.e.a(), ThemeDao::class, null, { g<AppDatabase>(AppDatabase::class, null, null).themeDao() }, Kind.Factory, emptyList())
    )
    f(themeDaoFactory)
    Pair(this, themeDaoFactory)

    val followStoreFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.e.a(), FollowStore::class, null, { g<AppDatabase>(AppDatabase::class, null, null).followStore() }, Kind.Factory, emptyList())
    )
    f(followStoreFactory)
    Pair(this, followStoreFactory)

    val notificationDaoFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.e.a(), NotificationDao::class, null, { g<AppDatabase>(AppDatabase::class, null, null).notificationDao() }, Kind.Factory, emptyList())
    )
    f(notificationDaoFactory)
    Pair(this, notificationDaoFactory)

    val themeStoreFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.e.a(), ThemeStore::class, null, { g<AppDatabase>(AppDatabase::class, null, null).themeStore() }, Kind.Factory, emptyList())
    )
    f(themeStoreFactory)
    Pair(this, themeStoreFactory)

    // DraftRemoteApi is also taken from AppDatabase, like the DAOs, rather than built on its own.
    val draftRemoteApiFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.e.a(), DraftRemoteApi::class, null, { g<AppDatabase>(AppDatabase::class, null, null).draftRemoteApi() }, Kind.Factory, emptyList())
    )
    f(draftRemoteApiFactory)
    Pair(this, draftRemoteApiFactory)

    val draftLocalDaoFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.e.a(), DraftLocalDao::class, null, { g<AppDatabase>(AppDatabase::class, null, null).draftLocalDao() }, Kind.Factory, emptyList())
    )
    f(draftLocalDaoFactory)
    Pair(this, draftLocalDaoFactory)

}
