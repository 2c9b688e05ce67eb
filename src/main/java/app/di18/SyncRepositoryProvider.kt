package app.di18

import analytics.dummy.TrackerProxy
import app.di20.ServiceLocator
import app.di20.ServiceProvider

internal class SyncRepositoryProvider : Function2<bz.a_2, yy.a_2, ServiceProvider> {


    override fun invoke(p1: bz.a_2, p2: yy.a_2): ServiceProvider {
        // The ServiceProvider handed out is always a ServiceLocator wrapping a TrackerProxy.
        return ServiceLocator(
            p1.g<TrackerProxy>(TrackerProxy::class, null, null)
        )
    }
}
