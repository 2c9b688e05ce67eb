/*
 * Registers Koin factory definitions, so every injection builds a new instance; the preferences
 * and the pre-roll storage both take the dependency bound under the REMOVABLE qualifier.
 */
package admob

import app.ads4.CorrelatorGenerator
import app.ads4.PreRollRequestStorage
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module = module {
    factory { AdMobPreferences(get(named("REMOVABLE"))) }
    factory { NonPersonalizedAdsRequest(get()) }
    factory { AdFrequencyController(get(), get(), get(), get()) }
    factory { CorrelatorGenerator() }
    factory { PreRollRequestStorage(get(named("REMOVABLE"))) }
}
