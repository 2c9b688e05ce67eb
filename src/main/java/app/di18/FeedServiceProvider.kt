package app.di18

import com.midelin.app.api.feed.FeedItemDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class FeedServiceProvider : Function2<bz.a_2, yy.a_2, JsonAdapter<FeedItemDTO>> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): JsonAdapter<FeedItemDTO> {
        // The result is bound to FeedItemDTO through its Java class.
        return scope.g<Moshi>(Moshi::class, null, null).adapter(FeedItemDTO::class.java)
    }
}
