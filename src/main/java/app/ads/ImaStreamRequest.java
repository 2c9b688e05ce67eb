/*
 * Describes an ad stream request and converts it to and from org.json objects. A request is
 * identified either by an assetKey or by a videoId and cmsId pair, and also carries a stream type,
 * an apiKey and optional ad tag parameters. fromJson reads every field, picks one of the two
 * constructors and then attaches the parameter map. toJson writes back only the fields that are
 * non-null.
 */
package app.ads;

import app.json.JsonConvertible;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImaStreamRequest implements JsonConvertible {

    private Map<String, String> adTagParameters;
    private String videoId;
    private String cmsId;
    private String assetKey;
    private String apiKey;
    private ImaStreamRequest.StreamType streamType;

    /**
     * Returns null when the JSON has no assetKey and lacks either videoId or cmsId. A missing
     * streamType defaults to HLS. Any other value is upper-cased before valueOf, so "dash" gives
     * DASH, while an unknown name such as "mp4" throws IllegalArgumentException.
     */
    public static ImaStreamRequest fromJson(JSONObject json)
            throws JSONException {
        String videoId = json.optString("videoId", null);
        String cmsId = json.optString("cmsId", null);
        String assetKey = json.optString("assetKey", null);
        String apiKey = json.optString("apiKey", null);
        String streamTypeStr = json.optString("streamType", null);
        StreamType streamType =
                streamTypeStr != null
                        ? StreamType.valueOf(streamTypeStr.toUpperCase())
                        : StreamType.HLS;

        Map<String, String> adTagParameters = null;
        if (json.has("adTagParameters")) {
            JSONObject params = json.getJSONObject("adTagParameters");

            adTagParameters = new HashMap<>();

            JSONArray keys = params.names();
            // names() returns null for an empty object, so an empty "adTagParameters" object
            // yields an empty map rather than null.
            for (int i = 0; keys != null && i < keys.length(); i++) {
                String key = keys.getString(i);
                String value = params.getString(key);
                adTagParameters.put(key, value);
            }
        }

        ImaStreamRequest request;
        // assetKey takes precedence, so when both identifications are present the videoId and
        // cmsId are dropped.
        if (assetKey != null) {
            request = new ImaStreamRequest(assetKey, streamType, apiKey);
        } else if (videoId != null && cmsId != null) {
            request = new ImaStreamRequest(videoId, cmsId, streamType, apiKey);
        } else {
            return null;
        }

        // Set after construction because both constructors leave the parameters null.
        request.setAdTagParameters(adTagParameters);

        return request;
    }

    /**
     * Asset-key form: videoId and cmsId stay null, so only one identification is set.
     */
    public ImaStreamRequest(String assetKey, StreamType streamType, String apiKey) {
        this.assetKey = assetKey;
        this.streamType = streamType;
        this.apiKey = apiKey;
        this.adTagParameters = null;
        this.videoId = null;
        this.cmsId = null;
    }

    /**
     * Video form: assetKey stays null, mirroring the asset-key constructor.
     */
    public ImaStreamRequest(
            String videoId,
            String cmsId,
            StreamType streamType,
            String apiKey) {
        this.videoId = videoId;
        this.cmsId = cmsId;
        this.streamType = streamType;
        this.apiKey = apiKey;
        this.adTagParameters = null;
        this.assetKey = null;
    }

    /**
     * putOpt skips null values, so unset fields are simply absent from the result. A JSONException
     * is only printed, and the object is returned with whatever was written before the failure.
     */
    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.putOpt("videoId", videoId);
            result.putOpt("cmsId", cmsId);
            result.putOpt("assetKey", assetKey);
            result.putOpt("apiKey", apiKey);
            result.putOpt("streamType", streamType);
            if (adTagParameters != null) {
                JSONObject params = new JSONObject();
                // Copies each map entry into a nested object under "adTagParameters". This happens
                // only when a map was set.
                for (String key : adTagParameters.keySet()) {
                    params.put(key, adTagParameters.get(key));
                }
                result.put("adTagParameters", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCmsId() {
        return cmsId;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    /**
     * Returns the stored map itself, which is null when no parameters were given.
     */
    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters = adTagParameters;
    }

    public enum StreamType {
        HLS, DASH
    }
}
