// Stand-in for the analytics client SDK's manager (the SDK can't be had here): hands out trackers
// and counts the activities reported as started.
package analyticsclient;

import android.app.Activity;
import android.content.Context;

public final class AnalyticsManager {
    private static AnalyticsManager instance;
    private int startedActivities;

    private AnalyticsManager() {
    }

    public static synchronized AnalyticsManager getInstance(Context context) {
        if (instance == null) instance = new AnalyticsManager();
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
        startedActivities++;
    }

    public void reportActivityStop(Activity activity) {
        if (startedActivities > 0) startedActivities--;
    }
}
