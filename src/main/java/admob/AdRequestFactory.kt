/*
 * Builds AdLoader instances for the home, topic and uap placements, pairing an ad unit id with a
 * template id and targeting parameters. Home and topic loaders go through createAdLoader, which
 * always passes numericAdUnitId as the template id. The uap loader is built directly with
 * numericAltAdUnitId and the default parameters.
 */
package admob

import optin.OptInPromptDecider
import com.midelin.core.scheduler.SchedulerProvider

class AdRequestFactory(
    private val adLoaderFactory: TemplateAdLoader,
    private val adParametersBuilder: AdParametersBuilder,
    private val schedulerProvider: SchedulerProvider,
    private val gdprManager: OptInPromptDecider
) {
    private val homeAdUnitId = "YOUR_HOME_AD_UNIT_ID"
    private val homeShowcaseAdUnitId = "YOUR_HOME_SHOWCASE_AD_UNIT_ID"

    private val homeDevAdUnitId: String = "Home Dev AdUnitId"

    private val topicAdUnitId = "YOUR_TOPIC_AD_UNIT_ID"
    private val topicShowcaseAdUnitId = "YOUR_TOPIC_SHOWCASE_AD_UNIT_ID"

    private val topicDevAdUnitId: String = "Topic Dev AdUnitId"

    private val numericAdUnitId = "YOUR_TEMPLATE_ID"
    private val numericAltAdUnitId = "YOUR_UAP_TEMPLATE_ID"

    private val uapAdUnitId = "YOUR_UAP_AD_UNIT_ID"
    private val uapTestAdUnitId = "YOUR_UAP_TEST_AD_UNIT_ID"

    /**
     * params defaults to an empty map, which leaves the request with no custom targeting.
     */
    private fun createAdLoader(adUnitId: String, params: Map<String, String> = mapOf()): AdLoader {
        return AdLoader(
            adUnitId,
            numericAdUnitId,
            params,
            adLoaderFactory,
            schedulerProvider,
            gdprManager
        )
    }

    fun homeAdLoader() = createAdLoader(homeAdUnitId)

    fun topicAdLoader(slug: String): AdLoader {
        // Targeting comes from the interest that matches the slug; an unknown slug gives no
        // targeting.
        val params = adParametersBuilder.buildParams(slug)
        return createAdLoader(topicAdUnitId, params)
    }

    fun uapAdLoader(): AdLoader {
        val params = adParametersBuilder.defaultParams()
        return AdLoader(
            uapAdUnitId,
            numericAltAdUnitId,
            params,
            adLoaderFactory,
            schedulerProvider,
            gdprManager
        )
    }

}
