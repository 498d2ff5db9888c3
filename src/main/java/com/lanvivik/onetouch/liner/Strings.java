/*
 * Constant English texts for popups and messages, separate from the per-language strings that
 * Analytics loads from files.
 */
package com.lanvivik.onetouch.liner;

/** Fixed texts of popups and messages. */
public class Strings {
    public static final String EMPTY = "";
    public static final String CAUTION = "Caution";
    public static final String HINT_AVAILABLE = "No hints left. Watch a video to get more hints?";
    public static final String CANNOT_LOAD_REWARDED = "Video is not available now, try again later";
}
