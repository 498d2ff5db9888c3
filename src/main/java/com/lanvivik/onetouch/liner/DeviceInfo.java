package com.lanvivik.onetouch.liner;

/** Device size class, read by the menu. */
public class DeviceInfo {
    // The tablet flag, taken once the layout has set it (first read comes after launch).
    public static boolean largeScreen = AppInfo.tablet;
}
