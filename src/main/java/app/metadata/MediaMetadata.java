/*
 * Holds the audio, video and ID3 frame details of a media stream as a value with getters and no
 * setters, and converts it to and from a nested JSON object. Values are made by Builder.build(),
 * either directly or through fromJson, which fills a Builder from the "video", "audio" and "id3"
 * sections. toJson writes the same keys and type tags that fromJson reads, so a written value
 * reads back with its frames in order. toString returns that JSON text.
 */
package app.metadata;

import android.util.Base64;
import android.util.Log;

import json.JsonConvertible;

import id3.BinaryFrame;
import id3.GeobFrame;
import id3.Id3Frame;
import id3.PrivFrame;
import id3.TextFrame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaMetadata implements JsonConvertible {
    /**
     * This is the list handed to the builder itself, not a copy, and getId3Frames returns the same
     * list.
     */
    private final List<Id3Frame> id3Frames;
    private final String audioLanguage;
    private final String audioMimeType;
    /**
     * The numeric fields hold -1 when a value was missing from the JSON or never set on a Builder.
     * For a fresh Builder, audioBitrate is the exception and starts at 0.
     */
    private final int audioChannels;
    private final int audioSamplingRate;
    private final int audioBitrate;
    private final String audioId;
    private final int videoBitrate;
    private final String videoId;
    private final String videoMimeType;
    private final int videoWidth;
    private final int videoHeight;
    private int droppedFrames;
    private final float frameRate;

    /**
     * Only the overload below reaches this constructor. The builder's id3Frames reference is
     * stored as it is.
     */
    private MediaMetadata(Builder builder) {
        this.videoBitrate = builder.videoBitrate;
        this.frameRate = builder.frameRate;
        this.videoHeight = builder.videoHeight;
        this.videoWidth = builder.videoWidth;
        this.videoId = builder.videoId;
        this.videoMimeType = builder.videoMimeType;
        this.droppedFrames = builder.droppedFrames;
        this.audioChannels = builder.audioChannels;
        this.audioSamplingRate = builder.audioSamplingRate;
        this.audioBitrate = builder.audioBitrate;
        this.audioId = builder.audioId;
        this.audioLanguage = builder.audioLanguage;
        this.audioMimeType = builder.audioMimeType;
        this.id3Frames = builder.id3Frames;
    }

    /**
     * Package-visible overload that build() calls. It forwards to the private constructor.
     */
    MediaMetadata(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Collects values through chained setters, each of which returns this. The defaults mark a
     * value as unknown: -1 for numbers, -1.0f for frameRate, "" for strings and an empty frame
     * list.
     */
    public static class Builder {
        private int videoBitrate = -1;
        private float frameRate = -1.0f;
        private int videoHeight = -1;
        private int videoWidth = -1;
        private String videoId = "";
        private String videoMimeType = "";
        private int droppedFrames = -1;
        private int audioChannels = -1;
        private int audioSamplingRate = -1;
        /**
         * This field has no initializer, so a fresh builder leaves it at 0 instead of -1. fromJson
         * always sets it, using -1 when the key is missing.
         */
        private int audioBitrate;
        private String audioId = "";
        private String audioLanguage = "";
        private String audioMimeType = "";
        /**
         * Each new builder gets its own empty list, so building from an untouched builder gives a
         * value with no frames.
         */
        private List<Id3Frame> id3Frames = new ArrayList();

        /**
         * Starts from an existing value so that single fields can be changed before building
         * again. The frame list is the same object as the source's, not a copy.
         */
        public Builder(MediaMetadata mediaMetadata) {
            this.videoBitrate = mediaMetadata.getVideoBitrate();
            this.frameRate = mediaMetadata.getFrameRate();
            this.videoHeight = mediaMetadata.getVideoHeight();
            this.videoWidth = mediaMetadata.getVideoWidth();
            this.videoId = mediaMetadata.getVideoId();
            this.videoMimeType = mediaMetadata.getVideoMimeType();
            this.droppedFrames = mediaMetadata.getDroppedFrames();
            this.audioChannels = mediaMetadata.getAudioChannels();
            this.audioSamplingRate = mediaMetadata.getAudioSamplingRate();
            this.audioId = mediaMetadata.getAudioId();
            this.audioBitrate = mediaMetadata.getAudioBitrate();
            this.audioLanguage = mediaMetadata.getAudioLanguage();
            this.audioMimeType = mediaMetadata.getAudioMimeType();
            this.id3Frames = mediaMetadata.getId3Frames();
        }

        public Builder() {
        }

        public Builder setAudioBitrate(int i) {
            this.audioBitrate = i;
            return this;
        }

        public Builder setAudioChannels(int i) {
            this.audioChannels = i;
            return this;
        }

        public Builder setAudioId(String str) {
            this.audioId = str;
            return this;
        }

        public Builder setAudioLanguage(String str) {
            this.audioLanguage = str;
            return this;
        }

        public Builder setAudioMimeType(String str) {
            this.audioMimeType = str;
            return this;
        }

        public Builder setAudioSamplingRate(int i) {
            this.audioSamplingRate = i;
            return this;
        }

        public Builder setDroppedFrames(int i) {
            this.droppedFrames = i;
            return this;
        }

        public Builder setFrameRate(float f) {
            this.frameRate = f;
            return this;
        }

        public Builder setVideoBitrate(int i) {
            this.videoBitrate = i;
            return this;
        }

        public Builder setVideoHeight(int i) {
            this.videoHeight = i;
            return this;
        }

        public Builder setVideoWidth(int i) {
            this.videoWidth = i;
            return this;
        }

        public Builder setVideoId(String str) {
            this.videoId = str;
            return this;
        }

        public Builder setVideoMimeType(String str) {
            this.videoMimeType = str;
            return this;
        }

        /**
         * Stores the given list itself, so later changes to it are visible in every value built
         * from this builder.
         */
        public Builder setId3Frames(List<Id3Frame> list) {
            this.id3Frames = list;
            return this;
        }

        /**
         * Each call creates a new value from the current settings. Values built from the same
         * builder share its frame list.
         */
        public MediaMetadata build() {
            return new MediaMetadata(this, (byte) 0);
        }
    }

    /**
     * Reads a value in the layout toJson writes. The "video", "audio" and "id3" sections are
     * required, and so is every key that a frame's type needs. If any is missing, the
     * JSONException is printed and null is returned instead of a partial value. Missing scalar
     * keys inside a section fall back to -1, or through optString to "".
     */
    public static MediaMetadata fromJson(JSONObject json) {
        Builder builder = new Builder();
        try {
            JSONObject jsonObject3 = json.getJSONObject("video");
            // optDouble gives NaN when "frameRate" is missing or not numeric, and NaN becomes
            // -1.0f. A stored 29.97 becomes 29.97f. A missing bitrate, droppedFrames, width or
            // height becomes -1.
            builder.setVideoBitrate(jsonObject3.optInt("bitrate", -1)).setVideoMimeType(jsonObject3.optString("mimeType")).setFrameRate(Double.isNaN(jsonObject3.optDouble("frameRate")) ? -1.0f : (float) jsonObject3.optDouble("frameRate")).setDroppedFrames(jsonObject3.optInt("droppedFrames", -1)).setVideoId(jsonObject3.optString("id")).setVideoWidth(jsonObject3.optInt("width", -1)).setVideoHeight(jsonObject3.optInt("height", -1));

            JSONObject jsonObject4 = json.getJSONObject("audio");
            // Here a missing bitrate becomes -1, not the 0 a fresh Builder would leave.
            builder.setAudioChannels(jsonObject4.optInt("channels", -1)).setAudioBitrate(jsonObject4.optInt("bitrate", -1)).setAudioSamplingRate(jsonObject4.optInt("samplingRate", -1)).setAudioMimeType(jsonObject4.optString("mimeType")).setAudioId(jsonObject4.optString("id")).setAudioLanguage(jsonObject4.optString("language"));

            List<Id3Frame> id3Frames = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("id3");
            JSONObject jsonObject5;
            Id3Frame id3Frame;

            int i;
            // Frames are added in array order, so the list keeps the JSON order.
            for (i = 0; i < jsonArray.length(); ++i) {
                jsonObject5 = jsonArray.getJSONObject(i);
                String jsonType = jsonObject5.getString("type");
                int frameType = -1;
                // Maps the type tag to a case number. An unknown tag leaves -1 and falls to the
                // default branch. Matching is exact and case-sensitive, so "priv" is not
                // recognised.
                switch (jsonType) {
                    case "TIF":
                        frameType = 0;
                        break;
                    case "PRIV":
                        frameType = 1;
                        break;
                    case "GEOB":
                        frameType = 2;
                        break;
                    case "BYTE_ARRAY":
                        frameType = 3;
                }

                // These locals are reused across the cases, and their names don't always match
                // what they hold.
                String mimeType, filename, description;
                byte[] binaryData;

                Id3Frame frame;
                switch (frameType) {
                    case 0:
                        // In this case mimeType holds the "description" string, filename holds
                        // "value" and description holds "id". They reach TextFrame in the order
                        // id, description, value, which matches what toJson writes.
                        mimeType = jsonObject5.getString("description");
                        filename = jsonObject5.getString("value");
                        description = jsonObject5.getString("id");
                        id3Frame = new TextFrame(description, mimeType, filename);
                        id3Frames.add(id3Frame);
                        break;
                    case 1:
                        mimeType = jsonObject5.getString("owner");
                        // Flag 0 is Base64.DEFAULT. Malformed Base64 makes Base64.decode throw
                        // IllegalArgumentException. That exception is not caught by the
                        // JSONException handler, so it reaches the caller.
                        binaryData = Base64.decode(jsonObject5.getString("privateData"), 0);
                        id3Frame = new PrivFrame(mimeType, binaryData);
                        id3Frames.add(id3Frame);
                        break;
                    case 2:
                        mimeType = jsonObject5.getString("mimeType");
                        filename = jsonObject5.getString("filename");
                        description = jsonObject5.getString("description");
                        binaryData = Base64.decode(jsonObject5.getString("data"), 0);
                        id3Frame = new GeobFrame(mimeType, filename, description, binaryData);
                        id3Frames.add(id3Frame);
                        break;
                    case 3:
                        description = jsonObject5.getString("id");
                        binaryData = Base64.decode(jsonObject5.getString("data"), 0);
                        frame = new BinaryFrame(description, binaryData);
                        id3Frames.add(frame);
                        break;
                    default:
                        // Unknown types are logged and skipped, so the rest of the array is still
                        // read. The result holds only the recognised frames.
                        Log.e("Metadata", "Unsupported metadata type: " + jsonType);
                }
            }

            builder.setId3Frames(id3Frames);
            return builder.build();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject videoJsonObj2 = new JSONObject();
            videoJsonObj2.put("bitrate", videoBitrate);
            videoJsonObj2.put("mimeType", videoMimeType);
            // The float is widened to double, so 29.97f is written as about 29.9699993. fromJson
            // narrows it back to 29.97f.
            videoJsonObj2.put("frameRate", frameRate);
            videoJsonObj2.put("id", videoId);
            videoJsonObj2.put("droppedFrames", droppedFrames);
            videoJsonObj2.put("width", videoWidth);
            videoJsonObj2.put("height", videoHeight);
            jsonObject.put("video", videoJsonObj2);

            JSONObject audioJsonObj3 = new JSONObject();
            audioJsonObj3.put("channels", audioChannels);
            audioJsonObj3.put("samplingRate", audioSamplingRate);
            audioJsonObj3.put("bitrate", audioBitrate);
            audioJsonObj3.put("mimeType", audioMimeType);
            audioJsonObj3.put("id", audioId);
            audioJsonObj3.put("language", audioLanguage);
            jsonObject.put("audio", audioJsonObj3);

            JSONArray id3JsonArray = new JSONArray();
            // A raw iterator, so each element is cast to Id3Frame.
            Iterator iterator = id3Frames.iterator();
            JSONObject id3JsonObj;

            while (iterator.hasNext()) {
                Id3Frame frame = (Id3Frame) iterator.next();
                id3JsonObj = null;

                String base64Data;
                // Subclasses are tested in this fixed order. Each one gets the tag that fromJson
                // expects: TIF, PRIV, GEOB or BYTE_ARRAY.
                if (frame instanceof TextFrame) {
                    id3JsonObj = new JSONObject();
                    TextFrame textFrame = (TextFrame) frame;
                    id3JsonObj.put("type", "TIF");
                    id3JsonObj.put("id", textFrame.id);
                    id3JsonObj.put("description", textFrame.description);
                    id3JsonObj.put("value", textFrame.value);
                } else if (frame instanceof PrivFrame) {
                    id3JsonObj = new JSONObject();
                    PrivFrame privFrame = (PrivFrame) frame;
                    id3JsonObj.put("type", "PRIV");
                    id3JsonObj.put("owner", privFrame.owner);
                    // Flag 0 is Base64.DEFAULT, the same flag fromJson decodes with.
                    base64Data = Base64.encodeToString(privFrame.privateData, 0);
                    id3JsonObj.put("privateData", base64Data);
                } else if (frame instanceof GeobFrame) {
                    id3JsonObj = new JSONObject();
                    GeobFrame geobFrame = (GeobFrame) frame;
                    id3JsonObj.put("type", "GEOB");
                    id3JsonObj.put("mimeType", geobFrame.mimeType);
                    id3JsonObj.put("filename", geobFrame.filename);
                    id3JsonObj.put("description", geobFrame.description);
                    base64Data = Base64.encodeToString(geobFrame.data, 0);
                    id3JsonObj.put("data", base64Data);
                } else if (frame instanceof BinaryFrame) {
                    id3JsonObj = new JSONObject();
                    BinaryFrame binaryFrame = (BinaryFrame) frame;
                    id3JsonObj.put("type", "BYTE_ARRAY");
                    id3JsonObj.put("id", binaryFrame.id);
                    base64Data = Base64.encodeToString(binaryFrame.data, 0);
                    id3JsonObj.put("data", base64Data);
                } else {
                    // Frames of any other Id3Frame type are logged and left out of the array, so
                    // they are lost on a round trip through JSON.
                    Log.e("Metadata", "Unsupported metadata type: " + frame.getClass());
                }

                // id3JsonObj stays null only in the unsupported branch.
                if (id3JsonObj != null) {
                    id3JsonArray.put(id3JsonObj);
                }
            }

            jsonObject.put("id3", id3JsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public final String getAudioMimeType() {
        return this.audioMimeType;
    }

    public final int getVideoBitrate() {
        return this.videoBitrate;
    }

    public final float getFrameRate() {
        return this.frameRate;
    }

    public final int getVideoHeight() {
        return this.videoHeight;
    }

    public final int getVideoWidth() {
        return this.videoWidth;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoMimeType() {
        return this.videoMimeType;
    }

    public final int getAudioChannels() {
        return this.audioChannels;
    }

    public final int getAudioSamplingRate() {
        return this.audioSamplingRate;
    }

    public final int getAudioBitrate() {
        return this.audioBitrate;
    }

    public final String getAudioId() {
        return this.audioId;
    }

    public final String getAudioLanguage() {
        return this.audioLanguage;
    }

    public final int getDroppedFrames() {
        return this.droppedFrames;
    }

    /**
     * Returns the stored list itself, so changes to it affect this value and any value sharing it.
     */
    public final List<Id3Frame> getId3Frames() {
        return this.id3Frames;
    }

    /**
     * Serialises again on every call, so each toString builds a new JSON object and its text.
     */
    public final String toString() {
        return this.toJson().toString();
    }
}
