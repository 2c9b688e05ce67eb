// Stand-in for the analytics client SDK's tracker (the SDK can't be had here): keeps its opt-in,
// anonymization and screen name, and the hits sent, each tagged with the screen name.
package analyticsclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private boolean optIn;
    private boolean anonymized;
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setOptIn(boolean optIn) {
        this.optIn = optIn;
    }

    public void setAnonymized(boolean anonymized) {
        this.anonymized = anonymized;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) sent.put("screenName", screenName);
        sent.put("anonymized", String.valueOf(anonymized));
        hits.add(sent);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
