/*
 * Builds AdProvider instances for the home feed, topic feeds and the UAP slot, all sharing the
 * injected loader factory, scheduler and consent manager. Home and topic providers use the feed
 * template ID, while the UAP provider has its own template and unit ID. Topic and UAP targeting
 * comes from AdParametersBuilder, and the home feed sends none.
 */
package com.midelin.app.ad

import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.GdprManager
import javax.inject.Inject

class AdProviderFactory @Inject constructor(
    private val adLoaderFactory: AdLoaderFactory,
    private val adParametersBuilder: AdParametersBuilder,
    private val schedulerProvider: SchedulerProvider,
    private val gdprManager: GdprManager
) {

    private val RELEASE_AD_UNIT_ID_HOME = "/5441/wka1a.app/app_home"
    private val PREVIEW_AD_UNIT_ID_HOME = "/5441/wka1a.app/app_showcase_home"
    private val DEV_AD_UNIT_ID_HOME = "Home Dev AdUnitId"
    private val RELEASE_AD_UNIT_ID_TOPIC = "/5441/wka1a.app/app_topic_feed"
    private val PREVIEW_AD_UNIT_ID_TOPIC = "/5441/wka1a.app/app_showcase_topic_feed"
    private val DEV_AD_UNIT_ID_TOPIC = "Topic Dev AdUnitId"
    private val FEED_TEMPLATE_ID = "11733653"
    private val UAP_TEMPLATE_ID = "11754603"
    private val UAP_AD_UNIT_ID = "/5441/wka1a.app.uap"
    private val DEV_UAP_AD_UNIT_ID = "/5441/wka1a.app.uap/app_uap_test"


    fun createHomeFeedAd(): AdProvider = createFeedAdProvider(
        RELEASE_AD_UNIT_ID_HOME
    )

    /**
     * The slug goes to buildForTopic, so each topic gets its own targeting map on the shared topic
     * unit ID.
     */
    fun createTopicFeedAd(slug: String): AdProvider = createFeedAdProvider(
        RELEASE_AD_UNIT_ID_TOPIC, 
        adParametersBuilder.buildForTopic(slug)
    )

    fun createUapFeedAd(): AdProvider {
        val parameters = adParametersBuilder.buildForUap()
        val adUnitId = UAP_AD_UNIT_ID
        return AdProvider(adUnitId, UAP_TEMPLATE_ID, parameters, adLoaderFactory, schedulerProvider, gdprManager)
    }

    /**
     * params defaults to an empty map, which leaves adObservable with no custom targeting to add.
     */
    private fun createFeedAdProvider(
        adUnitId: String,
        params: Map<String, String> = emptyMap()
    ): AdProvider {
        return AdProvider(adUnitId, FEED_TEMPLATE_ID, params, adLoaderFactory, schedulerProvider, gdprManager)
    }

}
