package app.di18

import app.di20.ServiceProvider
import app.interests.presentation.ErrorMessageProvider
import app.interests5.InterestFollowRepository
import com.midelin.core.scheduler.SchedulerProvider

internal class FeedRepositoryProvider : Function2<bz.a_2, yy.a_2, InterestFollowRepository> {


    override fun invoke(
        p1: bz.a_2,
        p2: yy.a_2
    ): InterestFollowRepository {
        // Arguments are positional and follow InterestFollowRepository's constructor:
        // ServiceProvider, then ErrorMessageProvider, then SchedulerProvider.
        return InterestFollowRepository(
            p1.g<ServiceProvider>(ServiceProvider::class, null, null),
            p1.g<ErrorMessageProvider>(ErrorMessageProvider::class, null, null),
            p1.g<SchedulerProvider>(SchedulerProvider::class, null, null)
        )
    }
}
