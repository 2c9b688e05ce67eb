// Stand-in for the analytics client SDK's event hit builder (the SDK can't be had here).
package analyticsclient;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    private final Map<String, String> fields = new HashMap<>();

    public EventBuilder() {
        fields.put("hitType", "event");
    }

    public EventBuilder setCategory(String category) {
        fields.put("category", category);
        return this;
    }

    public EventBuilder setAction(String action) {
        fields.put("action", action);
        return this;
    }

    public EventBuilder setLabel(String label) {
        fields.put("label", label);
        return this;
    }

    public EventBuilder setNonInteraction(boolean nonInteraction) {
        fields.put("nonInteraction", String.valueOf(nonInteraction));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
