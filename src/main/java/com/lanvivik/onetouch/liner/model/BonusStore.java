/*
 * Keeps a lasting count of bonus tokens in Preferences and reads the per-win amount from
 * config.GameConfig. A negative stored value reads as 0, so collecting 1 over a stored -5 gives 1.
 */
package com.lanvivik.onetouch.liner.model;

import com.lanvivik.onetouch.liner.config.GameConfig;
import com.lanvivik.onetouch.liner.util.Preferences;

/** Bonus tokens won on daily levels, kept across launches. */
public class BonusStore {
    private static BonusStore instance;

    public static BonusStore getInstance() {
        if (instance == null) instance = new BonusStore();
        return instance;
    }

    /** The tokens one win gives (the server's price_for_win). */
    public int getAmount() {
        return GameConfig.getInstance().getPriceForWin();
    }

    public long getTokens() {
        return Math.max(0, Preferences.getLong("bonus_tokens"));
    }

    public void collect(int amount) {
        Preferences.putLong("bonus_tokens", getTokens() + amount);
    }
}
