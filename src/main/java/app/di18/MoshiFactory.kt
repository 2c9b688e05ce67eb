/*
 * Koin factory that assembles a Moshi instance from four pieces: a polymorphic adapter for Video
 * and its subtypes, custom date adapters, a color adapter that needs a scope dependency, and
 * reflection-based Kotlin class support.
 */
package app.di18

import com.midelin.app.feed.data.Browser
import com.midelin.app.feed.data.JwVideo
import com.midelin.app.feed.data.Video
import com.midelin.app.feed.data.Youtube
import com.midelin.app.interests.network.ColorAdapter
import com.midelin.app.moshi.DiscussionDateAdapter
import com.midelin.core.moshi.DateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoshiFactory : Function2<Scope, ParametersHolder, Moshi> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = Moshi.Builder().add(
        PolymorphicJsonAdapterFactory.of(
            Video::class.java, Video::class.java.name
        )
            .withSubtype(Youtube::class.java, Youtube::class.java.name)
            .withSubtype(JwVideo::class.java, JwVideo::class.java.name)
            .withSubtype(Browser::class.java, Browser::class.java.name)
    )
        .add(DateAdapter())
        .add(DiscussionDateAdapter())
        .add(ColorAdapter(scope.get()))
        .add(KotlinJsonAdapterFactory())
        .build()
}
