package app.di18

import app.interests5.InterestSelectionStore
import app.interests5.InterestFollowRepository
import app.interests5.FollowedIdsProvider
import app.analytics2.FollowEventTracker

internal class CacheRepositoryProvider : Function2<bz.a_2, yy.a_2, InterestSelectionStore> {


    override fun invoke(
        p1: bz.a_2,
        p2: yy.a_2
    ): InterestSelectionStore {
        // Only FollowEventTracker is requested with a parameters function, a new ParamsProvider
        // per call, while the other two pass null.
        return InterestSelectionStore(
            p1.g<InterestFollowRepository>(InterestFollowRepository::class, null, null),
            p1.g<FollowedIdsProvider>(FollowedIdsProvider::class, null, null),
            p1.g<FollowEventTracker>(FollowEventTracker::class, null, ParamsProvider())
        )
    }

    // Passes a single null parameter to the tracker definition
    internal class ParamsProvider : Function0<yy.a_2> {


        /**
         * Each invocation builds the value again rather than reusing one.
         */
        override fun invoke(): yy.a_2 {
            return yy.b_2.b(null)
        }
    }
}
