/*
 * Holds one ads request as 38 final fields, set once by the package-private constructor and handed
 * back unchanged by the getters; every field is a reference type, and none is checked, so any may
 * be null. equals compares the fields one by one against any AdsRequest through its getters,
 * hashCode folds the same fields in the same order with the multiplier 1000003, and toString
 * prints each field by name. The constructor, equals, hashCode and toString all walk the fields in
 * declaration order, so a new field has to go into all four, plus a getter, or equal requests
 * could hash differently.
 */
package ads.request;

import com.google.ads.interactivemedia.v3.internal.bb_2;
import com.google.ads.interactivemedia.v3.internal.ee_2;
import com.google.ads.interactivemedia.v3.internal.p8_2;
import com.google.ads.interactivemedia.v3.internal.u8_2;
import com.google.ads.interactivemedia.v3.internal.v8_2;
import com.google.ads.interactivemedia.v3.internal.w8_2;
import com.google.ads.interactivemedia.v3.internal.zd_2;

import config.Settings;

final class GsonAdsRequest extends AdsRequest {
    /**
     * First field in every walk: it is the first test in equals, and it alone seeds the hash as
     * (hash ^ 1000003) * 1000003 rather than being XORed into an earlier result.
     */
    private final String adTagUrl;
    /**
     * Its equality and hash come from ee_2's own equals and hashCode, so two requests match here
     * only if those methods say the two maps match.
     */
    private final ee_2<String, String> adTagParameters;
    /**
     * Compared with String.equals, so case and whitespace differences make two requests unequal.
     */
    private final String adsResponse;
    /**
     * toString appends this value exactly as stored, with no masking.
     */
    private final String apiKey;
    /**
     * Null here equals only null in the other request's getAssetKey, and it adds 0 to the hash.
     */
    private final String assetKey;
    /**
     * Its getter sits after equals in the file, but equals and hashCode test this field sixth, in
     * the order of declaration.
     */
    private final String authToken;
    /**
     * Typed the same as adTagParameters, so it follows the same ee_2 equality and hash rules.
     */
    private final ee_2<String, String> companionSlots;
    /**
     * Float.equals compares floatToIntBits, so NaN equals NaN here while 0.0f and -0.0f count as
     * different durations, and the two zeros also hash differently.
     */
    private final Float contentDuration;
    /**
     * Equality and hash are delegated to zd_2, so element order matters only as far as zd_2's own
     * equals makes it matter.
     */
    private final zd_2<String> contentKeywords;
    private final String contentTitle;
    private final String contentUrl;
    /**
     * Distinct from contentUrl and contentTitle; each of the three is compared and hashed on its
     * own.
     */
    private final String contentSourceId;
    /**
     * Compared with ConsentSettings.equals, so equality depends on how that class defines it.
     */
    private final ConsentSettings consentSettings;
    private final String env;
    /**
     * Keys are Strings and values are ExperimentValue, so two states match only when ee_2 equality
     * and ExperimentValue.equals both agree.
     */
    private final ee_2<String, ExperimentValue> experimentState;
    /**
     * A third ee_2 of String to String, held apart from adTagParameters and companionSlots; a pair
     * moved from one map to another makes two requests unequal.
     */
    private final ee_2<String, String> extraParameters;
    private final String format;
    /**
     * Typed bb_2; equality, hash and text all come from bb_2's own methods.
     */
    private final bb_2 identifierInfo;
    /**
     * Its getter is isTv() rather than a get-prefixed name, and equals calls that.isTv() for it.
     */
    private final Boolean isTv;
    /**
     * Integer.hashCode is the int itself, so a width of 640 is XORed in as 640 before the
     * multiply.
     */
    private final Integer linearAdSlotWidth;
    /**
     * Paired with width but held apart, so swapping width and height gives an unequal request.
     */
    private final Integer linearAdSlotHeight;
    /**
     * A Float like contentDuration, with the same bit-pattern equality for NaN and signed zero.
     */
    private final Float liveStreamPrefetchSeconds;
    /**
     * Typed p8_2; equality and hash come from that type.
     */
    private final p8_2 marketAppInfo;
    private final String msParameter;
    private final String network;
    /**
     * Three states: true, false and null; Boolean.hashCode gives 1231 for true and 1237 for false,
     * and null adds 0, so all three hash differently.
     */
    private final Boolean omidAdSessionsOnStartedOnly;
    /**
     * Its Settings comes from the config package and is compared with Settings.equals.
     */
    private final Settings settings;
    /**
     * Like every Boolean here, null and false are different values, so a request with null does
     * not equal one with false.
     */
    private final Boolean supportsExternalNavigation;
    private final Boolean supportsIconClickFallback;
    /**
     * A String declared between two Booleans; equals, hashCode and toString keep that same
     * position.
     */
    private final String streamActivityMonitorId;
    private final Boolean supportsResizing;
    private final Boolean useQAStreamBaseUrl;
    private final Boolean usesCustomVideoPlayback;
    /**
     * Float, compared by bit pattern like the other Float fields.
     */
    private final Float vastLoadTimeout;
    private final String videoId;
    /**
     * The last three fields have types u8_2, v8_2 and w8_2, each compared and hashed by its own
     * methods.
     */
    private final u8_2 videoPlayActivation;
    private final v8_2 videoContinuousPlay;
    /**
     * Last in every walk; hashCode XORs it in without the final multiply that every earlier field
     * gets.
     */
    private final w8_2 videoPlayMuted;

    /**
     * Returns the stored reference with no default, so callers get null when none was given.
     */
    @Override
    public Integer getLinearAdSlotWidth() {
        return this.linearAdSlotWidth;
    }

    @Override
    public Float getLiveStreamPrefetchSeconds() {
        return this.liveStreamPrefetchSeconds;
    }

    @Override
    public p8_2 getMarketAppInfo() {
        return this.marketAppInfo;
    }

    @Override
    public String getMsParameter() {
        return this.msParameter;
    }

    @Override
    public String getNetwork() {
        return this.network;
    }

    @Override
    public Boolean getOmidAdSessionsOnStartedOnly() {
        return this.omidAdSessionsOnStartedOnly;
    }

    @Override
    public Settings getSettings() {
        return this.settings;
    }

    @Override
    public String getStreamActivityMonitorId() {
        return this.streamActivityMonitorId;
    }

    @Override
    public Boolean getSupportsExternalNavigation() {
        return this.supportsExternalNavigation;
    }

    @Override
    public Boolean getSupportsIconClickFallback() {
        return this.supportsIconClickFallback;
    }

    @Override
    public Boolean getSupportsResizing() {
        return this.supportsResizing;
    }

    @Override
    public Boolean getUseQAStreamBaseUrl() {
        return this.useQAStreamBaseUrl;
    }

    @Override
    public Boolean getUsesCustomVideoPlayback() {
        return this.usesCustomVideoPlayback;
    }

    @Override
    public Float getVastLoadTimeout() {
        return this.vastLoadTimeout;
    }

    @Override
    public v8_2 getVideoContinuousPlay() {
        return this.videoContinuousPlay;
    }

    @Override
    public String getVideoId() {
        return this.videoId;
    }

    @Override
    public u8_2 getVideoPlayActivation() {
        return this.videoPlayActivation;
    }

    @Override
    public w8_2 getVideoPlayMuted() {
        return this.videoPlayMuted;
    }

    /**
     * Hands back the held ee_2 instance itself; no copy is made here.
     */
    @Override
    public ee_2<String, String> getAdTagParameters() {
        return this.adTagParameters;
    }

    /**
     * Returns null when the constructor was given null.
     */
    @Override
    public String getAdTagUrl() {
        return this.adTagUrl;
    }

    @Override
    public String getAdsResponse() {
        return this.adsResponse;
    }

    @Override
    public String getApiKey() {
        return this.apiKey;
    }

    @Override
    public String getAssetKey() {
        return this.assetKey;
    }

    /**
     * Returns true only if every one of the 38 fields matches the other request's getter value,
     * with null matching only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AdsRequest is accepted, not just this class, and its values are read through
        // getters, so another AdsRequest subclass whose getters return the same values compares
        // equal here.
        if (!(obj instanceof AdsRequest)) {
            return false;
        }
        AdsRequest that = (AdsRequest) obj;
        String adTagUrl = this.adTagUrl;
        // Each level uses the same pattern: if this field is non-null, call its equals on the
        // other value; otherwise require the other value to be null. Nesting means the first
        // mismatch skips all later tests.
        if (adTagUrl != null ? adTagUrl.equals(that.getAdTagUrl()) : that.getAdTagUrl() == null) {
            ee_2<String, String> adTagParameters = this.adTagParameters;
            if (adTagParameters != null ? adTagParameters.equals(that.getAdTagParameters()) : that.getAdTagParameters() == null) {
                String adsResponse = this.adsResponse;
                if (adsResponse != null ? adsResponse.equals(that.getAdsResponse()) : that.getAdsResponse() == null) {
                    String apiKey = this.apiKey;
                    if (apiKey != null ? apiKey.equals(that.getApiKey()) : that.getApiKey() == null) {
                        String assetKey = this.assetKey;
                        if (assetKey != null ? assetKey.equals(that.getAssetKey()) : that.getAssetKey() == null) {
                            String authToken = this.authToken;
                            if (authToken != null ? authToken.equals(that.getAuthToken()) : that.getAuthToken() == null) {
                                ee_2<String, String> companionSlots = this.companionSlots;
                                if (companionSlots != null ? companionSlots.equals(that.getCompanionSlots()) : that.getCompanionSlots() == null) {
                                    Float contentDuration = this.contentDuration;
                                    if (contentDuration != null ? contentDuration.equals(that.getContentDuration()) : that.getContentDuration() == null) {
                                        zd_2<String> contentKeywords = this.contentKeywords;
                                        if (contentKeywords != null ? contentKeywords.equals(that.getContentKeywords()) : that.getContentKeywords() == null) {
                                            String contentTitle = this.contentTitle;
                                            if (contentTitle != null ? contentTitle.equals(that.getContentTitle()) : that.getContentTitle() == null) {
                                                String contentUrl = this.contentUrl;
                                                if (contentUrl != null ? contentUrl.equals(that.getContentUrl()) : that.getContentUrl() == null) {
                                                    String contentSourceId = this.contentSourceId;
                                                    if (contentSourceId != null ? contentSourceId.equals(that.getContentSourceId()) : that.getContentSourceId() == null) {
                                                        ConsentSettings consentSettings = this.consentSettings;
                                                        if (consentSettings != null ? consentSettings.equals(that.getConsentSettings()) : that.getConsentSettings() == null) {
                                                            String env = this.env;
                                                            if (env != null ? env.equals(that.getEnv()) : that.getEnv() == null) {
                                                                ee_2<String, ExperimentValue> experimentState = this.experimentState;
                                                                if (experimentState != null ? experimentState.equals(that.getExperimentState()) : that.getExperimentState() == null) {
                                                                    ee_2<String, String> extraParameters = this.extraParameters;
                                                                    if (extraParameters != null ? extraParameters.equals(that.getExtraParameters()) : that.getExtraParameters() == null) {
                                                                        String format = this.format;
                                                                        if (format != null ? format.equals(that.getFormat()) : that.getFormat() == null) {
                                                                            bb_2 identifierInfo = this.identifierInfo;
                                                                            if (identifierInfo != null ? identifierInfo.equals(that.getIdentifierInfo()) : that.getIdentifierInfo() == null) {
                                                                                Boolean isTv = this.isTv;
                                                                                // Uses isTv() to match the getter name of this
                                                                                // field.
                                                                                if (isTv != null ? isTv.equals(that.isTv()) : that.isTv() == null) {
                                                                                    Integer linearAdSlotWidth = this.linearAdSlotWidth;
                                                                                    if (linearAdSlotWidth != null ? linearAdSlotWidth.equals(that.getLinearAdSlotWidth()) : that.getLinearAdSlotWidth() == null) {
                                                                                        Integer linearAdSlotHeight = this.linearAdSlotHeight;
                                                                                        if (linearAdSlotHeight != null ? linearAdSlotHeight.equals(that.getLinearAdSlotHeight()) : that.getLinearAdSlotHeight() == null) {
                                                                                            Float liveStreamPrefetchSeconds = this.liveStreamPrefetchSeconds;
                                                                                            if (liveStreamPrefetchSeconds != null ? liveStreamPrefetchSeconds.equals(that.getLiveStreamPrefetchSeconds()) : that.getLiveStreamPrefetchSeconds() == null) {
                                                                                                p8_2 marketAppInfo = this.marketAppInfo;
                                                                                                if (marketAppInfo != null ? marketAppInfo.equals(that.getMarketAppInfo()) : that.getMarketAppInfo() == null) {
                                                                                                    String msParameter = this.msParameter;
                                                                                                    if (msParameter != null ? msParameter.equals(that.getMsParameter()) : that.getMsParameter() == null) {
                                                                                                        String network = this.network;
                                                                                                        if (network != null ? network.equals(that.getNetwork()) : that.getNetwork() == null) {
                                                                                                            Boolean omidAdSessionsOnStartedOnly = this.omidAdSessionsOnStartedOnly;
                                                                                                            if (omidAdSessionsOnStartedOnly != null ? omidAdSessionsOnStartedOnly.equals(that.getOmidAdSessionsOnStartedOnly()) : that.getOmidAdSessionsOnStartedOnly() == null) {
                                                                                                                Settings settings = this.settings;
                                                                                                                if (settings != null ? settings.equals(that.getSettings()) : that.getSettings() == null) {
                                                                                                                    Boolean supportsExternalNavigation = this.supportsExternalNavigation;
                                                                                                                    if (supportsExternalNavigation != null ? supportsExternalNavigation.equals(that.getSupportsExternalNavigation()) : that.getSupportsExternalNavigation() == null) {
                                                                                                                        Boolean supportsIconClickFallback = this.supportsIconClickFallback;
                                                                                                                        if (supportsIconClickFallback != null ? supportsIconClickFallback.equals(that.getSupportsIconClickFallback()) : that.getSupportsIconClickFallback() == null) {
                                                                                                                            String streamActivityMonitorId = this.streamActivityMonitorId;
                                                                                                                            if (streamActivityMonitorId != null ? streamActivityMonitorId.equals(that.getStreamActivityMonitorId()) : that.getStreamActivityMonitorId() == null) {
                                                                                                                                Boolean supportsResizing = this.supportsResizing;
                                                                                                                                if (supportsResizing != null ? supportsResizing.equals(that.getSupportsResizing()) : that.getSupportsResizing() == null) {
                                                                                                                                    Boolean useQAStreamBaseUrl = this.useQAStreamBaseUrl;
                                                                                                                                    if (useQAStreamBaseUrl != null ? useQAStreamBaseUrl.equals(that.getUseQAStreamBaseUrl()) : that.getUseQAStreamBaseUrl() == null) {
                                                                                                                                        Boolean usesCustomVideoPlayback = this.usesCustomVideoPlayback;
                                                                                                                                        if (usesCustomVideoPlayback != null ? usesCustomVideoPlayback.equals(that.getUsesCustomVideoPlayback()) : that.getUsesCustomVideoPlayback() == null) {
                                                                                                                                            Float vastLoadTimeout = this.vastLoadTimeout;
                                                                                                                                            if (vastLoadTimeout != null ? vastLoadTimeout.equals(that.getVastLoadTimeout()) : that.getVastLoadTimeout() == null) {
                                                                                                                                                String videoId = this.videoId;
                                                                                                                                                if (videoId != null ? videoId.equals(that.getVideoId()) : that.getVideoId() == null) {
                                                                                                                                                    u8_2 videoPlayActivation = this.videoPlayActivation;
                                                                                                                                                    if (videoPlayActivation != null ? videoPlayActivation.equals(that.getVideoPlayActivation()) : that.getVideoPlayActivation() == null) {
                                                                                                                                                        v8_2 videoContinuousPlay = this.videoContinuousPlay;
                                                                                                                                                        if (videoContinuousPlay != null ? videoContinuousPlay.equals(that.getVideoContinuousPlay()) : that.getVideoContinuousPlay() == null) {
                                                                                                                                                            w8_2 videoPlayMuted = this.videoPlayMuted;
                                                                                                                                                            // The other request's value is read into a local
                                                                                                                                                            // first; the comparison rule is the same as at every
                                                                                                                                                            // earlier level.
                                                                                                                                                            w8_2 otherVideoPlayMuted = that.getVideoPlayMuted();
                                                                                                                                                            if (videoPlayMuted != null ? videoPlayMuted.equals(otherVideoPlayMuted) : otherVideoPlayMuted == null) {
                                                                                                                                                                // Reached only when all 38 comparisons have passed.
                                                                                                                                                                return true;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed comparison at any depth ends up here.
        return false;
    }

    @Override
    public String getAuthToken() {
        return this.authToken;
    }

    @Override
    public ee_2<String, String> getCompanionSlots() {
        return this.companionSlots;
    }

    @Override
    public ConsentSettings getConsentSettings() {
        return this.consentSettings;
    }

    @Override
    public Float getContentDuration() {
        return this.contentDuration;
    }

    @Override
    public zd_2<String> getContentKeywords() {
        return this.contentKeywords;
    }

    @Override
    public String getContentSourceId() {
        return this.contentSourceId;
    }

    @Override
    public String getContentTitle() {
        return this.contentTitle;
    }

    @Override
    public String getContentUrl() {
        return this.contentUrl;
    }

    @Override
    public String getEnv() {
        return this.env;
    }

    @Override
    public ee_2<String, ExperimentValue> getExperimentState() {
        return this.experimentState;
    }

    @Override
    public ee_2<String, String> getExtraParameters() {
        return this.extraParameters;
    }

    @Override
    public String getFormat() {
        return this.format;
    }

    /**
     * Folds each field as hash = (hash ^ fieldHash) * 1000003, with 0 for null fields and int
     * overflow wrapping silently, in the same order equals tests them.
     */
    @Override
    public int hashCode() {
        String adTagUrl = this.adTagUrl;
        // i keeps 0 unless videoPlayMuted is non-null, and that value is the last one folded in.
        int i = 0;
        // With adTagUrl null the seed is (0 ^ 1000003) * 1000003 = 1000006000009, which wraps in
        // int to -721379959.
        int hash1 = ((adTagUrl == null ? 0 : adTagUrl.hashCode()) ^ 1000003) * 1000003;
        ee_2<String, String> adTagParameters = this.adTagParameters;
        // Every later field follows this step: XOR its hash into the running value, then multiply
        // by 1000003.
        int hash2 = (hash1 ^ (adTagParameters == null ? 0 : adTagParameters.hashCode())) * 1000003;
        String adsResponse = this.adsResponse;
        int hash3 = (hash2 ^ (adsResponse == null ? 0 : adsResponse.hashCode())) * 1000003;
        String apiKey = this.apiKey;
        int hash4 = (hash3 ^ (apiKey == null ? 0 : apiKey.hashCode())) * 1000003;
        String assetKey = this.assetKey;
        int hash5 = (hash4 ^ (assetKey == null ? 0 : assetKey.hashCode())) * 1000003;
        String authToken = this.authToken;
        int hash6 = (hash5 ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
        ee_2<String, String> companionSlots = this.companionSlots;
        int hash7 = (hash6 ^ (companionSlots == null ? 0 : companionSlots.hashCode())) * 1000003;
        Float contentDuration = this.contentDuration;
        int hash8 = (hash7 ^ (contentDuration == null ? 0 : contentDuration.hashCode())) * 1000003;
        zd_2<String> contentKeywords = this.contentKeywords;
        int hash9 = (hash8 ^ (contentKeywords == null ? 0 : contentKeywords.hashCode())) * 1000003;
        String contentTitle = this.contentTitle;
        int hash10 = (hash9 ^ (contentTitle == null ? 0 : contentTitle.hashCode())) * 1000003;
        String contentUrl = this.contentUrl;
        int hash11 = (hash10 ^ (contentUrl == null ? 0 : contentUrl.hashCode())) * 1000003;
        String contentSourceId = this.contentSourceId;
        int hash12 = (hash11 ^ (contentSourceId == null ? 0 : contentSourceId.hashCode())) * 1000003;
        ConsentSettings consentSettings = this.consentSettings;
        int hash13 = (hash12 ^ (consentSettings == null ? 0 : consentSettings.hashCode())) * 1000003;
        String env = this.env;
        int hash14 = (hash13 ^ (env == null ? 0 : env.hashCode())) * 1000003;
        ee_2<String, ExperimentValue> experimentState = this.experimentState;
        int hash15 = (hash14 ^ (experimentState == null ? 0 : experimentState.hashCode())) * 1000003;
        ee_2<String, String> extraParameters = this.extraParameters;
        int hash16 = (hash15 ^ (extraParameters == null ? 0 : extraParameters.hashCode())) * 1000003;
        String format = this.format;
        int hash17 = (hash16 ^ (format == null ? 0 : format.hashCode())) * 1000003;
        bb_2 identifierInfo = this.identifierInfo;
        int hash18 = (hash17 ^ (identifierInfo == null ? 0 : identifierInfo.hashCode())) * 1000003;
        Boolean isTv = this.isTv;
        // For a Boolean, true XORs in 1231 and false 1237, so flipping isTv changes the result.
        int hash19 = (hash18 ^ (isTv == null ? 0 : isTv.hashCode())) * 1000003;
        Integer linearAdSlotWidth = this.linearAdSlotWidth;
        int hash20 = (hash19 ^ (linearAdSlotWidth == null ? 0 : linearAdSlotWidth.hashCode())) * 1000003;
        Integer linearAdSlotHeight = this.linearAdSlotHeight;
        int hash21 = (hash20 ^ (linearAdSlotHeight == null ? 0 : linearAdSlotHeight.hashCode())) * 1000003;
        Float liveStreamPrefetchSeconds = this.liveStreamPrefetchSeconds;
        int hash22 = (hash21 ^ (liveStreamPrefetchSeconds == null ? 0 : liveStreamPrefetchSeconds.hashCode())) * 1000003;
        p8_2 marketAppInfo = this.marketAppInfo;
        int hash23 = (hash22 ^ (marketAppInfo == null ? 0 : marketAppInfo.hashCode())) * 1000003;
        String msParameter = this.msParameter;
        int hash24 = (hash23 ^ (msParameter == null ? 0 : msParameter.hashCode())) * 1000003;
        String network = this.network;
        int hash25 = (hash24 ^ (network == null ? 0 : network.hashCode())) * 1000003;
        Boolean omidAdSessionsOnStartedOnly = this.omidAdSessionsOnStartedOnly;
        int hash26 = (hash25 ^ (omidAdSessionsOnStartedOnly == null ? 0 : omidAdSessionsOnStartedOnly.hashCode())) * 1000003;
        Settings settings = this.settings;
        int hash27 = (hash26 ^ (settings == null ? 0 : settings.hashCode())) * 1000003;
        Boolean supportsExternalNavigation = this.supportsExternalNavigation;
        int hash28 = (hash27 ^ (supportsExternalNavigation == null ? 0 : supportsExternalNavigation.hashCode())) * 1000003;
        Boolean supportsIconClickFallback = this.supportsIconClickFallback;
        int hash29 = (hash28 ^ (supportsIconClickFallback == null ? 0 : supportsIconClickFallback.hashCode())) * 1000003;
        String streamActivityMonitorId = this.streamActivityMonitorId;
        int hash30 = (hash29 ^ (streamActivityMonitorId == null ? 0 : streamActivityMonitorId.hashCode())) * 1000003;
        Boolean supportsResizing = this.supportsResizing;
        int hash31 = (hash30 ^ (supportsResizing == null ? 0 : supportsResizing.hashCode())) * 1000003;
        Boolean useQAStreamBaseUrl = this.useQAStreamBaseUrl;
        int hash32 = (hash31 ^ (useQAStreamBaseUrl == null ? 0 : useQAStreamBaseUrl.hashCode())) * 1000003;
        Boolean usesCustomVideoPlayback = this.usesCustomVideoPlayback;
        int hash33 = (hash32 ^ (usesCustomVideoPlayback == null ? 0 : usesCustomVideoPlayback.hashCode())) * 1000003;
        Float vastLoadTimeout = this.vastLoadTimeout;
        int hash34 = (hash33 ^ (vastLoadTimeout == null ? 0 : vastLoadTimeout.hashCode())) * 1000003;
        String videoId = this.videoId;
        int hash35 = (hash34 ^ (videoId == null ? 0 : videoId.hashCode())) * 1000003;
        u8_2 videoPlayActivation = this.videoPlayActivation;
        int hash36 = (hash35 ^ (videoPlayActivation == null ? 0 : videoPlayActivation.hashCode())) * 1000003;
        v8_2 videoContinuousPlay = this.videoContinuousPlay;
        int hash37 = (hash36 ^ (videoContinuousPlay == null ? 0 : videoContinuousPlay.hashCode())) * 1000003;
        w8_2 videoPlayMuted = this.videoPlayMuted;
        // The last field is XORed into hash37 with no multiply after it.
        if (videoPlayMuted != null) {
            i = videoPlayMuted.hashCode();
        }
        return hash37 ^ i;
    }

    /**
     * Prints each field as name=value in declaration order inside GsonAdsRequest{...}; null fields
     * print as "null".
     */
    @Override
    public String toString() {
        // String.valueOf turns null into "null", so the appends below never see a null String for
        // these fields.
        String adTagParametersText = String.valueOf(this.adTagParameters);
        String companionSlotsText = String.valueOf(this.companionSlots);
        String contentDurationText = String.valueOf(this.contentDuration);
        String contentKeywordsText = String.valueOf(this.contentKeywords);
        String consentSettingsText = String.valueOf(this.consentSettings);
        String experimentStateText = String.valueOf(this.experimentState);
        String extraParametersText = String.valueOf(this.extraParameters);
        String identifierInfoText = String.valueOf(this.identifierInfo);
        String isTvText = String.valueOf(this.isTv);
        String linearAdSlotWidthText = String.valueOf(this.linearAdSlotWidth);
        String linearAdSlotHeightText = String.valueOf(this.linearAdSlotHeight);
        String liveStreamPrefetchSecondsText = String.valueOf(this.liveStreamPrefetchSeconds);
        String marketAppInfoText = String.valueOf(this.marketAppInfo);
        String omidAdSessionsOnStartedOnlyText = String.valueOf(this.omidAdSessionsOnStartedOnly);
        String settingsText = String.valueOf(this.settings);
        String supportsExternalNavigationText = String.valueOf(this.supportsExternalNavigation);
        String supportsIconClickFallbackText = String.valueOf(this.supportsIconClickFallback);
        String supportsResizingText = String.valueOf(this.supportsResizing);
        String useQAStreamBaseUrlText = String.valueOf(this.useQAStreamBaseUrl);
        String usesCustomVideoPlaybackText = String.valueOf(this.usesCustomVideoPlayback);
        String vastLoadTimeoutText = String.valueOf(this.vastLoadTimeout);
        String videoPlayActivationText = String.valueOf(this.videoPlayActivation);
        String videoContinuousPlayText = String.valueOf(this.videoContinuousPlay);
        String videoPlayMutedText = String.valueOf(this.videoPlayMuted);
        // The builder's starting capacity is the sum of each field's text length plus 669. It is
        // only a sizing hint, since StringBuilder grows when needed, so the text does not depend
        // on it.
        return new StringBuilder(String.valueOf(this.adTagUrl).length() + 669 + String.valueOf(this.adTagParameters).length() + String.valueOf(this.adsResponse).length() + String.valueOf(this.apiKey).length() + String.valueOf(this.assetKey).length() + String.valueOf(this.authToken).length() + String.valueOf(this.companionSlots).length() + String.valueOf(this.contentDuration).length() + String.valueOf(this.contentKeywords).length() + String.valueOf(this.contentTitle).length() + String.valueOf(this.contentUrl).length() + String.valueOf(this.contentSourceId).length() + String.valueOf(this.consentSettings).length() + String.valueOf(this.env).length() + String.valueOf(this.experimentState).length() + String.valueOf(this.extraParameters).length() + String.valueOf(this.format).length() + String.valueOf(this.identifierInfo).length() + String.valueOf(this.isTv).length() + String.valueOf(this.linearAdSlotWidth).length() + String.valueOf(this.linearAdSlotHeight).length() + String.valueOf(this.liveStreamPrefetchSeconds).length() + String.valueOf(this.marketAppInfo).length() + String.valueOf(this.msParameter).length() + String.valueOf(this.network).length() + String.valueOf(this.omidAdSessionsOnStartedOnly).length() + String.valueOf(this.settings).length() + String.valueOf(this.supportsExternalNavigation).length() + String.valueOf(this.supportsIconClickFallback).length() + String.valueOf(this.streamActivityMonitorId).length() + String.valueOf(this.supportsResizing).length() + String.valueOf(this.useQAStreamBaseUrl).length() + String.valueOf(this.usesCustomVideoPlayback).length() + String.valueOf(this.vastLoadTimeout).length() + String.valueOf(this.videoId).length() + String.valueOf(this.videoPlayActivation).length() + String.valueOf(this.videoContinuousPlay).length() + String.valueOf(this.videoPlayMuted).length()).append("GsonAdsRequest{adTagUrl=").append(this.adTagUrl).append(", adTagParameters=").append(adTagParametersText).append(", adsResponse=").append(this.adsResponse).append(", apiKey=").append(this.apiKey).append(", assetKey=").append(this.assetKey).append(", authToken=").append(this.authToken).append(", companionSlots=").append(companionSlotsText).append(", contentDuration=").append(contentDurationText).append(", contentKeywords=").append(contentKeywordsText).append(", contentTitle=").append(this.contentTitle).append(", contentUrl=").append(this.contentUrl).append(", contentSourceId=").append(this.contentSourceId).append(", consentSettings=").append(consentSettingsText).append(", env=").append(this.env).append(", experimentState=").append(experimentStateText).append(", extraParameters=").append(extraParametersText).append(", format=").append(this.format).append(", identifierInfo=").append(identifierInfoText).append(", isTv=").append(isTvText).append(", linearAdSlotWidth=").append(linearAdSlotWidthText).append(", linearAdSlotHeight=").append(linearAdSlotHeightText).append(", liveStreamPrefetchSeconds=").append(liveStreamPrefetchSecondsText).append(", marketAppInfo=").append(marketAppInfoText).append(", msParameter=").append(this.msParameter).append(", network=").append(this.network).append(", omidAdSessionsOnStartedOnly=").append(omidAdSessionsOnStartedOnlyText).append(", settings=").append(settingsText).append(", supportsExternalNavigation=").append(supportsExternalNavigationText).append(", supportsIconClickFallback=").append(supportsIconClickFallbackText).append(", streamActivityMonitorId=").append(this.streamActivityMonitorId).append(", supportsResizing=").append(supportsResizingText).append(", useQAStreamBaseUrl=").append(useQAStreamBaseUrlText).append(", usesCustomVideoPlayback=").append(usesCustomVideoPlaybackText).append(", vastLoadTimeout=").append(vastLoadTimeoutText).append(", videoId=").append(this.videoId).append(", videoPlayActivation=").append(videoPlayActivationText).append(", videoContinuousPlay=").append(videoContinuousPlayText).append(", videoPlayMuted=").append(videoPlayMutedText).append("}").toString();
    }

    /**
     * Assigns every argument to its field as is, with no null check, validation or copy; parameter
     * order matches the field order, so passing arguments in a different order silently stores
     * values in the wrong fields.
     */
    GsonAdsRequest(String adTagUrl, ee_2<String, String> adTagParameters, String adsResponse, String apiKey, String assetKey, String authToken, ee_2<String, String> companionSlots, Float contentDuration, zd_2<String> contentKeywords, String contentTitle, String contentUrl, String contentSourceId, ConsentSettings consentSettings, String env, ee_2<String, ExperimentValue> experimentState, ee_2<String, String> extraParameters, String format, bb_2 identifierInfo, Boolean isTv, Integer linearAdSlotWidth, Integer linearAdSlotHeight, Float liveStreamPrefetchSeconds, p8_2 marketAppInfo, String msParameter, String network, Boolean omidAdSessionsOnStartedOnly, Settings settings, Boolean supportsExternalNavigation, Boolean supportsIconClickFallback, String streamActivityMonitorId, Boolean supportsResizing, Boolean useQAStreamBaseUrl, Boolean usesCustomVideoPlayback, Float vastLoadTimeout, String videoId, u8_2 videoPlayActivation, v8_2 videoContinuousPlay, w8_2 videoPlayMuted) {
        this.adTagUrl = adTagUrl;
        this.adTagParameters = adTagParameters;
        this.adsResponse = adsResponse;
        this.apiKey = apiKey;
        this.assetKey = assetKey;
        this.authToken = authToken;
        this.companionSlots = companionSlots;
        this.contentDuration = contentDuration;
        this.contentKeywords = contentKeywords;
        this.contentTitle = contentTitle;
        this.contentUrl = contentUrl;
        this.contentSourceId = contentSourceId;
        this.consentSettings = consentSettings;
        this.env = env;
        this.experimentState = experimentState;
        this.extraParameters = extraParameters;
        this.format = format;
        this.identifierInfo = identifierInfo;
        this.isTv = isTv;
        this.linearAdSlotWidth = linearAdSlotWidth;
        this.linearAdSlotHeight = linearAdSlotHeight;
        this.liveStreamPrefetchSeconds = liveStreamPrefetchSeconds;
        this.marketAppInfo = marketAppInfo;
        this.msParameter = msParameter;
        this.network = network;
        this.omidAdSessionsOnStartedOnly = omidAdSessionsOnStartedOnly;
        this.settings = settings;
        this.supportsExternalNavigation = supportsExternalNavigation;
        this.supportsIconClickFallback = supportsIconClickFallback;
        this.streamActivityMonitorId = streamActivityMonitorId;
        this.supportsResizing = supportsResizing;
        this.useQAStreamBaseUrl = useQAStreamBaseUrl;
        this.usesCustomVideoPlayback = usesCustomVideoPlayback;
        this.vastLoadTimeout = vastLoadTimeout;
        this.videoId = videoId;
        this.videoPlayActivation = videoPlayActivation;
        this.videoContinuousPlay = videoContinuousPlay;
        this.videoPlayMuted = videoPlayMuted;
    }

    @Override
    public bb_2 getIdentifierInfo() {
        return this.identifierInfo;
    }

    /**
     * Returns a Boolean that may be null, so unboxing it straight into a condition throws
     * NullPointerException when it was never set.
     */
    @Override
    public Boolean isTv() {
        return this.isTv;
    }

    @Override
    public Integer getLinearAdSlotHeight() {
        return this.linearAdSlotHeight;
    }
}
