/*
 * Describes one selectable video quality level that can be read from and written to JSON.
 * Instances are ordered by bitrate, with "Auto" entries placed after all others. fromJson builds
 * entries through VideoQualityFactory, and listFromJson applies it to each element of a "levels"
 * array. rank and index can change after construction, and together they decide whether an entry
 * counts as automatic.
 */
package player.quality;

import serialization.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoQuality implements JsonConvertible, Comparable<VideoQuality> {

    /**
     * -1 marks an unknown width, height or bitrate; parsed entries and the factory default missing
     * values to it.
     */
    private int bitrate;
    private int width;
    private int height;
    private String label;
    /**
     * rank and index also use -1 as unset, and isAuto depends on their exact values.
     */
    private int rank;
    private int index;

    public VideoQuality(int width, int height, int bitrate, String label, int rank, int index) {
        this.bitrate = bitrate;
        this.height = height;
        this.label = label;
        this.rank = rank;
        this.index = index;
        this.width = width;
    }

    private String formatBitrate() {
        // Integer division truncates: a bitrate of 1499999 gives "1499 kbps".
        return bitrate / 1000 + " kbps";
    }

    private boolean isAuto() {
        // && binds tighter than ||, so this is true when rank is negative and index is -1, or when
        // index is 0 and rank is exactly -1. VideoQualityFactory.auto() has both at -1.
        return rank < 0 && index == -1 || index == 0 && rank == -1;
    }

    public static VideoQuality fromJson(JSONObject json) {
        int width = -1;
        int height = -1;
        int bitrate = -1;
        int index = -1;
        String label = "";

        // Missing numeric keys keep their -1 defaults. A present value that getInt cannot read as
        // an int throws JSONException, and the whole entry becomes null.
        try {
            label = json.optString("label");
            bitrate = json.has("bitrate") ? json.getInt("bitrate") : bitrate;
            width = json.has("width") ? json.getInt("width") : width;
            height = json.has("height") ? json.getInt("height") : height;
            index = json.optInt("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Any entry labelled "Auto" is replaced by auto(), so its width, height, bitrate and index
        // are discarded.
        if (label.equals("Auto")) {
            return VideoQualityFactory.auto();
        }

        // Parsed entries always get rank -1; a parsed index of 0 therefore makes isAuto true.
        return VideoQualityFactory.createWithIndex(width, height, bitrate, label, index);
    }

    /**
     * A missing "levels" key yields an empty list, while an element that is not an object makes
     * the method return null. A null returned by fromJson is still added to the list.
     */
    public static List<VideoQuality> listFromJson(JSONObject objects) {
        List<VideoQuality> list = new ArrayList();
        JSONArray array = objects.optJSONArray("levels");
       if (array != null) {
           for (int i = 0; i < array.length(); ++i) {
               try {
                   list.add(VideoQuality.fromJson(array.getJSONObject(i)));
               } catch (JSONException e) {
                   e.printStackTrace();
                   return null;
               }
           }
       }

        return list;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();

        try {
            // The label written here comes from toString. For example, an unlabelled entry with
            // height 720 and bitrate 2500000 is saved as "720p (2500 kbps)", and that string
            // becomes its label when read back. rank is not written.
            obj.putOpt("label", toString());
            obj.putOpt("bitrate", bitrate);
            obj.putOpt("height", height);
            obj.putOpt("width", width);
            obj.putOpt("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public int compareTo(VideoQuality o) {
        // Automatic entries compare greater than all others, so an ascending sort puts them last.
        // Two automatic entries compare as 0.
        if (isAuto()) {
            return o.isAuto() ? 0 : 1;
        }
        else if (o.isAuto()) {
            return -1;
        }

        // Non-automatic entries compare only by bitrate, so 800000 sorts before 1500000 whatever
        // their labels or sizes.
        return Integer.valueOf(bitrate).compareTo(o.getBitrate());
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getHeight() {
        return height;
    }

    public int getRank() {
        return rank;
    }

    public int getIndex() {
        return index;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Changing rank or index can change isAuto and so change where the entry sorts.
     */
    public void setRank(int newRank) {
        rank = newRank;
    }

    public String toString() {
        // Because any non-null label returns as is in the next branch, the height and bitrate text
        // is produced only for null labels. With a null label, height 0 and bitrate 1500000 the
        // result is "1500 kbps".
        if ("Auto".equals(label) && isAuto()) {
            return "Auto";
        }
        else if (label != null) {
            return label;
        }
        else if (height > 0) {
            return height + "p" +  " (" +  formatBitrate() + ")";
        }
        else {
            return formatBitrate();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
