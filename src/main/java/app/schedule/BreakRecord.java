/*
 * Holds one break entry and converts it to and from JSON through the JsonConvertible contract,
 * using the keys id, item, breakid and timeoffset.
 */
package app.schedule;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonConvertible;

public class BreakRecord implements JsonConvertible{

    private String id;
    private Integer item;
    private String breakId;
    private String timeOffset;

    public BreakRecord(String id, Integer item, String breakId, String timeOffset) {
        this.id = id;
        this.item = item;
        this.breakId = breakId;
        this.timeOffset = timeOffset;
    }

    public static BreakRecord fromJsonString(String jsonString) throws
            JSONException {
        return fromJson(new JSONObject(jsonString));
    }


    /**
     * id and item are optional and become null when absent. breakid and timeoffset are required,
     * and getString throws JSONException if either one is missing.
     */
    public static BreakRecord fromJson(JSONObject jsonObject) throws
            JSONException {

        String id = jsonObject.optString("id", null);
        Integer item = jsonObject.has("item") ? jsonObject.getInt("item") : null;
        String breakId = jsonObject.getString("breakid");
        String timeOffset = jsonObject.getString("timeoffset");

        return new BreakRecord(id, item, breakId, timeOffset);
    }

    @Override
    public JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.putOpt("id", id);
            jsonObject.putOpt("item", item);
            jsonObject.putOpt("breakid", breakId);
            jsonObject.putOpt("timeoffset", timeOffset);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
