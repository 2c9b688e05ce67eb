/*
 * Turns tracking events into org.json objects and wraps a batch of them in one upload payload.
 * eventToJson builds each event's own fields plus a nested "ga" object. listToJson then places
 * those event objects under "events", next to a shared "data" block of platform, app and device
 * details. Device and app values come from the two injected providers, read fresh on each call.
 */
package com.cydanix.tracker.json;

import com.cydanix.tracker.event.AbsWikiaEvent;
import com.cydanix.tracker.logger.ErrorLogger;
import com.cydanix.tracker.provider.AppInfoProvider;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

    private static final String TAG = "JsonBuilder";

    public static final String KEY_EVENTS = "events";
    private static final String KEY_DATA = "data";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_DEVICE_LANGUAGE = "device_language";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_EVENT_UUID = "event_uuid";
    private static final String KEY_GA = "ga";
    private static final String KEY_ACTION = "action";
    private static final String KEY_LABEL = "label";
    private static final String KEY_VALUE = "value";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_PLATFORM_VERSION = "platform_version";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_APP_HUB = "app_hub";
    private static final String KEY_DEVICE_ID = "device_id";

    private final DeviceInfoProvider deviceInfoProvider;
    private final AppInfoProvider appInfoProvider;

    public JsonBuilder(DeviceInfoProvider deviceInfoProvider, AppInfoProvider appInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * Every call stamps a new random event_uuid, so converting the same event twice yields two
     * different ids.
     */
    public JSONObject eventToJson(AbsWikiaEvent event) throws JSONException {
        String sessionId = event.getSessionId();
        Object label = event.getLabel();
        String userId = event.getUserId();

        JSONObject eventJson = new JSONObject();
        eventJson.put(KEY_TIMESTAMP, event.getTime());
        eventJson.put(KEY_COUNTRY, deviceInfoProvider.getCountry());
        eventJson.put(KEY_DEVICE_LANGUAGE, deviceInfoProvider.getDeviceLanguage());
        // Always written as an int; a missing or unparsable user id becomes 0 rather than being
        // left out.
        eventJson.put(KEY_USER_ID, getUserId(userId));

        // Unlike label, a null session id leaves the key out of the object altogether.
        if (sessionId != null) {
            eventJson.put(KEY_SESSION_ID, sessionId);
        }

        eventJson.put(KEY_CATEGORY, event.getCategory());
        eventJson.put(KEY_EVENT_UUID, UUID.randomUUID().toString());

        JSONObject googleAnalyticsInfoJson = new JSONObject();
        googleAnalyticsInfoJson.put(KEY_ACTION, event.getAction());
        googleAnalyticsInfoJson.put(KEY_CATEGORY, event.getEventCategory());
        // org.json's put removes the key when given null, so JSONObject.NULL keeps "label" present
        // as an explicit JSON null.
        googleAnalyticsInfoJson.put(KEY_LABEL, (label == null) ? JSONObject.NULL : label);

        //FIXME: there is no value
        googleAnalyticsInfoJson.put(KEY_VALUE, JSONObject.NULL);

        eventJson.put(KEY_GA, googleAnalyticsInfoJson);
        return eventJson;
    }

    /**
     * Events are added in list order; an empty list still yields a payload with the data block and
     * an empty events array.
     */
    public JSONObject listToJson(List<JSONObject> events) throws JSONException {
        JSONObject rootJsonObject = new JSONObject();
        JSONArray trackingDataJson = new JSONArray();
        for (JSONObject eventJson : events) {
            trackingDataJson.put(eventJson);
        }

        // The data block is built once per batch and describes the device and app for every event
        // in it.
        rootJsonObject.put(KEY_DATA, getDataJsonObject());
        rootJsonObject.put(KEY_EVENTS, trackingDataJson);
        return rootJsonObject;
    }

    /**
     * The platform field is a lowercase literal here, not the value returned by
     * DeviceInfoProvider.getPlatform.
     */
    private JSONObject getDataJsonObject() throws JSONException {
        JSONObject dataJson = new JSONObject();
        dataJson.put(KEY_PLATFORM, "android");
        dataJson.put(KEY_PLATFORM_VERSION, deviceInfoProvider.getPlatformVersion());
        dataJson.put(KEY_APP_NAME, appInfoProvider.getAppTag());
        dataJson.put(KEY_APP_VERSION, appInfoProvider.getAppVersion());
        dataJson.put(KEY_APP_HUB, appInfoProvider.getAppHub());
        dataJson.put(KEY_DEVICE_ID, deviceInfoProvider.getDeviceUuid());

        return dataJson;
    }

    /**
     * Examples: "42" gives 42; null gives 0 with nothing logged; "abc", or "3000000000" which is
     * outside int range, throws inside parseInt, is logged, and gives 0.
     */
    private int getUserId(String userId) {
        int result = 0;
        if (userId != null) {
            try {
                result = Integer.parseInt(userId);
            } catch (NumberFormatException e) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Wrong user ID - can't parse to Integer", e);
                // The exception is passed to the logger instead of being thrown, so one bad user
                // id does not stop the event from being built.
                ErrorLogger.get().log(TAG, illegalArgumentException);
            }
        }
        return result;
    }
}
