package app.di18

import app.di20.ServiceProvider
import app.session.UserDataListener

internal class ProxyProvider : Function2<bz.a_2, yy.a_2, UserDataListener> {
    override fun invoke(p1: bz.a_2, p2: yy.a_2): UserDataListener {
        // The ServiceProvider instance must also implement UserDataListener, or this cast throws
        // ClassCastException.
        return p1.g<ServiceProvider>(ServiceProvider::class, null, null) as UserDataListener
    }
}
