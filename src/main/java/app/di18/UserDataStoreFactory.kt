/*
 * Koin factory that builds a UserDataStore from Moshi adapters for UserAuthData and
 * UserGeneralAttributes plus one more scope dependency.
 */
package app.di18

import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.UserGeneralAttributes
import app.session.UserDataStore
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDataStoreFactory : Function2<Scope, ParametersHolder, UserDataStore> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserDataStore {
        // The Moshi binding is resolved once and used for both adapters, so both follow the
        // adapters registered on that Moshi instance.
        val moshi: Moshi = scope.get()
        return UserDataStore(
            moshi.adapter(UserAuthData::class.java),
            moshi.adapter(UserGeneralAttributes::class.java),
            scope.get()
        )
    }
}
