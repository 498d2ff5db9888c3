package com.lanvivik.onetouch.liner;

/** Device flags set at launch. */
public class AppInfo {
    // Set by OneTouchGame.updateScreenLayout for screens of 6 inches or more (tablets).
    public static boolean tablet = false;
}
