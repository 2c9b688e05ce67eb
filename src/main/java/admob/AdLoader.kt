package admob

import android.os.Bundle
import app.ads2.AdLoadListener
import app.ads2.AdStatus
import app.ads2.AdSuccess
import app.ads2.EmptyAdRequest
import app.ads2.UapAdContent
import com.google.ads.mediation.admob.AdMobAdapter
import lh.d_2
import mh.j_2
import optin.OptInPromptDecider
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit
import zs.m_2
import zs.n_2

/**
 * Open so that provide() can be overridden.
 */
open class AdLoader(
    private val adUnitId: String,
    private val templateId: String,
    private val parameters: Map<String, String>,
    private val adLoaderFactory: TemplateAdLoader,
    private val schedulerProvider: SchedulerProvider,
    private val gdprManager: OptInPromptDecider
) {

    private fun adObservable(): m_2<AdStatus> {
        return m_2.s { emitter ->
            loadAd(emitter)
        }
    }

    private fun loadAd(emitter: n_2<AdStatus>) {
        // Every entry of parameters goes into the request builder, alongside the npa/rdp extras
        // bundle.
        val adRequestBuilder = d_2.a_2().apply {
            for (key in parameters.keys) {
                a(key, parameters[key])
            }
            b(AdMobAdapter::class.java, buildNpaBundle())
        }

        val loader = adLoaderFactory.loadAd(adUnitId, templateId, object : AdLoadListener {

            // Every failure maps to EmptyAdRequest, and errorCode is ignored.
            override fun onFailure(errorCode: Int) {
                if (!emitter.g()) {
                    emitter.d(EmptyAdRequest)
                }
            }

            override fun onAdLoaded(ad: j_2) {
                if (!emitter.g()) {
                    emitter.d(AdSuccess(UapAdContent(ad)))
                }
            }
        })
        val request = adRequestBuilder.c()
        loader.request(request)
    }

    /**
     * npa and rdp always hold the same value: "1" without opt-in and "0" with it.
     */
    private fun buildNpaBundle(): Bundle {
        return Bundle(1).apply {
            putString("npa", if (gdprManager.hasOptedIn()) "0" else "1")
            putString("rdp", if (!gdprManager.hasOptedIn()) "1" else "0")
        }
    }

    // The ad request races against an empty result emitted on the scheduler; the first one wins.
    open fun provide(timeout: Long = 3000): m_2<AdStatus> {
        return m_2.l0(
            adObservable(),
            m_2.i0<AdStatus>(EmptyAdRequest).x(timeout, TimeUnit.MILLISECONDS, schedulerProvider.scheduler())
        )
            .R()
            .B { fallbackOnError(it) }
            .O()
    }

    /**
     * Every throwable becomes EmptyAdRequest, the same result as a failed or timed-out load.
     */
    private fun fallbackOnError(it: Throwable): AdStatus = EmptyAdRequest

    companion object
}
