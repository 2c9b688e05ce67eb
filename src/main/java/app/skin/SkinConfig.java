/*
 * Holds a player skin's colors and texts as strings and serializes them into nested JSON sections.
 * Instances come from a Builder, filled either through setters or from a TypedArray indexed by
 * SkinAttributes. A copy constructor duplicates every field. toJson groups the fields into
 * controlbar, timeslider, menus and tooltips objects, and writes each object only when at least
 * one of its fields is set.
 */
package app.skin;

import android.content.res.TypedArray;

import app.attrs.SkinAttributes;
import app.json.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinConfig implements JsonConvertible {

    /**
     * Every field may be null, and a null field is left out of the JSON.
     */
    private String name;
    private String url;
    private String controlbarText;
    private String controlbarIcons;
    private String controlbarIconsActive;
    private String controlbarBackground;
    private String timeSliderProgress;
    private String timeSliderRail;
    private String menuText;
    private String menuTextActive;
    private String menuBackground;
    private String tooltipText;
    private String tooltipBackground;

    /**
     * Private, so the only way in from a Builder is build().
     */
    private SkinConfig(Builder builder) {
        this.name = builder.name;
        this.url = builder.url;
        this.controlbarText = builder.controlbarText;
        this.controlbarIcons = builder.controlbarIcons;
        this.controlbarIconsActive = builder.controlbarIconsActive;
        this.controlbarBackground = builder.controlbarBackground;
        this.timeSliderProgress = builder.timeSliderProgress;
        this.timeSliderRail = builder.timeSliderRail;
        this.menuText = builder.menuText;
        this.menuTextActive = builder.menuTextActive;
        this.menuBackground = builder.menuBackground;
        this.tooltipText = builder.tooltipText;
        this.tooltipBackground = builder.tooltipBackground;
    }

    /**
     * Copies all thirteen fields. Java strings are immutable, so the copy shares no mutable state
     * with the source.
     */
    public SkinConfig(SkinConfig other) {
        this.name = other.name;
        this.url = other.url;
        this.controlbarText = other.controlbarText;
        this.controlbarIcons = other.controlbarIcons;
        this.controlbarIconsActive = other.controlbarIconsActive;
        this.controlbarBackground = other.controlbarBackground;
        this.timeSliderProgress = other.timeSliderProgress;
        this.timeSliderRail = other.timeSliderRail;
        this.menuText = other.menuText;
        this.menuTextActive = other.menuTextActive;
        this.menuBackground = other.menuBackground;
        this.tooltipText = other.tooltipText;
        this.tooltipBackground = other.tooltipBackground;
    }

    /**
     * url is the only field with a getter; the rest leave only through toJson.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Unlike ImaStreamRequest, this returns null on a JSONException rather than a partial object.
     * For example, with only tooltipText set and no name or url, the result is just a "tooltips"
     * object holding "text".
     */
    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();

        // The section flags are computed before writing, so an empty section object is never
        // emitted.
        boolean controlbar = controlbarText != null
                || controlbarIcons != null
                || controlbarIconsActive != null
                || controlbarBackground != null;

        boolean timeslider = timeSliderProgress != null
                || timeSliderRail != null;

        boolean menus = menuText != null
                || menuTextActive != null
                || menuBackground != null;

        boolean tooltips = tooltipText != null || tooltipBackground != null;

        try {
            result.putOpt("name", name);
            result.putOpt("url", url);

            // Key names inside sections are shortened; controlbarIconsActive, for example, is
            // written as "iconsActive".
            if (controlbar) {
                JSONObject json = new JSONObject();
                json.putOpt("text", controlbarText);
                json.putOpt("icons", controlbarIcons);
                json.putOpt("iconsActive", controlbarIconsActive);
                json.putOpt("background", controlbarBackground);
                // put rather than putOpt is used because the section object is never null here.
                result.put("controlbar", json);
            }

            if (timeslider) {
                JSONObject json = new JSONObject();
                json.putOpt("progress", timeSliderProgress);
                json.putOpt("rail", timeSliderRail);
                result.put("timeslider", json);
            }

            if (menus) {
                JSONObject json = new JSONObject();
                json.putOpt("text", menuText);
                json.putOpt("textActive", menuTextActive);
                json.putOpt("background", menuBackground);
                result.put("menus", json);
            }

            if (tooltips) {
                JSONObject json = new JSONObject();
                json.putOpt("text", tooltipText);
                json.putOpt("background", tooltipBackground);
                result.put("tooltips", json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * Mirrors the config's fields. Only name and url have setters, and the other fields are filled
     * only by the TypedArray constructor.
     */
    public static class Builder {

        private String name;
        private String url;
        private String controlbarText;
        private String controlbarIcons;
        private String controlbarIconsActive;
        private String controlbarBackground;
        private String timeSliderProgress;
        private String timeSliderRail;
        private String menuText;
        private String menuTextActive;
        private String menuBackground;
        private String tooltipText;
        private String tooltipBackground;

        /**
         * Leaves every field null, so a build() without setters gives an empty config.
         */
        public Builder() {
            // default constructor
        }

        /**
         * Each read returns null for an attribute that is not set. The array is not recycled here,
         * so that remains the caller's job.
         */
        public Builder(TypedArray typedArray) {
            this.name = typedArray.getString(SkinAttributes.skinName);
            this.url = typedArray.getString(SkinAttributes.skinUrl);
            this.controlbarText = typedArray.getString(SkinAttributes.skinControlbarText);
            this.controlbarIcons = typedArray.getString(SkinAttributes.skinControlbarIcons);
            this.controlbarIconsActive = typedArray.getString(SkinAttributes.skinControlbarIconsActive);
            this.controlbarBackground = typedArray.getString(SkinAttributes.skinControlbarBackground);
            this.timeSliderProgress = typedArray.getString(SkinAttributes.skinTimesliderProgress);
            this.timeSliderRail = typedArray.getString(SkinAttributes.skinTimesliderRail);
            this.menuText = typedArray.getString(SkinAttributes.skinMenusText);
            this.menuTextActive = typedArray.getString(SkinAttributes.skinMenusTextActive);
            this.menuBackground = typedArray.getString(SkinAttributes.skinMenusBackground);
            this.tooltipText = typedArray.getString(SkinAttributes.skinTooltipsText);
            this.tooltipBackground = typedArray.getString(SkinAttributes.skinTooltipsBackground);
        }

        /**
         * Returns this for chaining, and can override a name read from the TypedArray.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call creates a new SkinConfig from the builder's current fields, so later setter
         * calls do not change configs already built.
         */
        public SkinConfig build() {
            return new SkinConfig(this);
        }
    }
}
