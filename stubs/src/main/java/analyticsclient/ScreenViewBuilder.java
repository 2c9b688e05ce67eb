// Stand-in for the analytics client SDK's screen-view hit builder (the SDK can't be had here).
package analyticsclient;

import java.util.HashMap;
import java.util.Map;

public class ScreenViewBuilder {
    public Map<String, String> build() {
        Map<String, String> fields = new HashMap<>();
        fields.put("hitType", "screenview");
        return fields;
    }
}
