// Stand-in for the Comscore SDK's Analytics (the SDK can't be had here): keeps the registered
// publisher clients and whether the app is in the foreground.
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static Context context;
    private static int foregroundCount;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static void start(Context appContext) {
        context = appContext;
    }

    public static void notifyEnterForeground() {
        foregroundCount++;
    }

    public static void notifyExitForeground() {
        if (foregroundCount > 0) foregroundCount--;
    }

    public static boolean isInForeground() {
        return foregroundCount > 0;
    }

    public static final class Configuration {
        private final java.util.List<PublisherConfiguration> clients = new java.util.ArrayList<>();

        public void addClient(PublisherConfiguration client) {
            clients.add(client);
        }
    }
}
