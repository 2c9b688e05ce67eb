package app.di19

import app.database.dao.DraftLocalDao
import app.database.dao.DraftRemoteApi
import app.database.dao.ThemeDao
import app.interest3.FollowStore
import app.interest3.ThemeStore
import app.notification2.NotificationDao
import az.c_2
import com.midelin.app.shared.database.AppDatabase
import dz.b_2
import ty.BeanDefinition
import ty.d_2
import vy.FactoryInstanceFactory

// Each DAO is registered as a factory in the root scope and taken from the AppDatabase instance.
val CacheModule = b_2.b(false) {

    // The AppDatabase lookup sits inside the lambda, so it runs only when the lambda is invoked,
    // not while this module is built. The same holds for every entry below.
    val themeDaoFactory = FactoryInstanceFactory(
        BeanDefinition(c_2.e.a(), ThemeDao::class, null, { g<AppDatabase>(AppDatabase::class, null, null).themeDao() }, d_2.Factory, emptyList())
    )
    f(themeDaoFactory)
    Pair(this, themeDaoFactory)

    val followStoreFactory = FactoryInstanceFactory(
        BeanDefinition(c_2.e.a(), FollowStore::class, null, { g<AppDatabase>(AppDatabase::class, null, null).followStore() }, d_2.Factory, emptyList())
    )
    f(followStoreFactory)
    Pair(this, followStoreFactory)

    val notificationDaoFactory = FactoryInstanceFactory(
        BeanDefinition(c_2.e.a(), NotificationDao::class, null, { g<AppDatabase>(AppDatabase::class, null, null).notificationDao() }, d_2.Factory, emptyList())
    )
    f(notificationDaoFactory)
    Pair(this, notificationDaoFactory)

    val themeStoreFactory = FactoryInstanceFactory(
        BeanDefinition(c_2.e.a(), ThemeStore::class, null, { g<AppDatabase>(AppDatabase::class, null, null).themeStore() }, d_2.Factory, emptyList())
    )
    f(themeStoreFactory)
    Pair(this, themeStoreFactory)

    // DraftRemoteApi is also taken from AppDatabase, like the DAOs, rather than built on its own.
    val draftRemoteApiFactory = FactoryInstanceFactory(
        BeanDefinition(c_2.e.a(), DraftRemoteApi::class, null, { g<AppDatabase>(AppDatabase::class, null, null).draftRemoteApi() }, d_2.Factory, emptyList())
    )
    f(draftRemoteApiFactory)
    Pair(this, draftRemoteApiFactory)

    val draftLocalDaoFactory = FactoryInstanceFactory(
        BeanDefinition(c_2.e.a(), DraftLocalDao::class, null, { g<AppDatabase>(AppDatabase::class, null, null).draftLocalDao() }, d_2.Factory, emptyList())
    )
    f(draftLocalDaoFactory)
    Pair(this, draftLocalDaoFactory)

}
