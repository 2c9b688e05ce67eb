package app.di18

import com.midelin.app.api.feed.FeedItemDTO
import typeutil.h_2
import typeutil.v_2

internal class FeedServiceProvider : Function2<bz.a_2, yy.a_2, h_2<FeedItemDTO>> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): h_2<FeedItemDTO> {
        // The result is bound to FeedItemDTO through its Java class.
        return scope.g<v_2>(v_2::class, null, null).c(FeedItemDTO::class.java)
    }
}
