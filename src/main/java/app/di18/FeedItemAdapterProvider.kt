/*
 * A Koin definition function that asks the shared Moshi instance for the JSON adapter of
 * FeedItemDTO.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.midelin.app.api.feed.FeedItemDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Moshi is asked again on each invocation; the caller's parameters are ignored.
 */
internal class FeedItemAdapterProvider : Function2<Scope, ParametersHolder, JsonAdapter<FeedItemDTO>> {
    override fun invoke(scope: Scope, params: ParametersHolder): JsonAdapter<FeedItemDTO> {
        // The result is bound to FeedItemDTO through its Java class.
        return scope.get<Moshi>(Moshi::class, null, null).adapter(FeedItemDTO::class.java)
    }
}
