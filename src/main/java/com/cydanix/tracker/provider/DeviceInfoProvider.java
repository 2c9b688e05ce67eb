/*
 * Device details the tracker needs for its payloads, supplied by interchangeable implementations.
 */
package com.cydanix.tracker.provider;

public interface DeviceInfoProvider {

    String getDeviceUuid();

    String getPlatformVersion();

    String getDeviceLanguage();

    String getCountry();

    int getPlatformSDK();

    String getPlatform();
}
