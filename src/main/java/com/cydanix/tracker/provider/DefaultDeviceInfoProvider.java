/*
 * Supplies device details to the tracker: a per-install UUID persisted in the default shared
 * preferences, the OS release and SDK level, and language and country from the default Locale.
 * Locale values are read on each call, so they follow locale changes while the app runs.
 */
package com.cydanix.tracker.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;
import java.util.UUID;

public class DefaultDeviceInfoProvider implements DeviceInfoProvider {

    private static final String DEVICE_UUID_KEY = "DefaultDeviceInfoProvider:deviceUUID";
    private final String deviceUUID;
    private static final String PLATFORM = "Android";

    public DefaultDeviceInfoProvider(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The UUID is generated only when the key is missing, so later instances and launches
        // reuse the stored value; apply writes it in the background.
        if (sharedPreferences.contains(DEVICE_UUID_KEY)) {
            deviceUUID = sharedPreferences.getString(DEVICE_UUID_KEY, "");
        } else {
            deviceUUID = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(DEVICE_UUID_KEY, deviceUUID).apply();
        }
    }

    @Override
    public String getDeviceUuid() {
        return deviceUUID;
    }

    @Override
    public String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }


    @Override
    public String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public int getPlatformSDK() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getPlatform() {
        return PLATFORM;
    }
}
