/*
 * Lazily created singleton holding the numbers the rest of the game reads through getters; each
 * field starts at the default written on it. Every value has a setter with no range check, so
 * whatever is set, zero or negative included, is returned unchanged.
 */
package com.lanvivik.onetouch.liner.config;

/** Server-tuned timings (seconds) and prizes; defaults hold until session_start answers. */
public class GameConfig {
    private static GameConfig instance;

    private int timingBonusInterval = 60;
    private int timingBonusShowTime = 10;
    private int fairyShowTime = 30;
    private int fairyShowTimeFast = 10;
    private int fairyRequestTime = 60;
    /**
     * Read by Analytics.getFairyReward; the rewarded-video prize below is read by
     * Analytics.getVideoReward.
     */
    private int prizeFairyHint = 1;
    private int prizeDailyHint = 1;
    /**
     * Tokens per daily win, returned by BonusStore.getAmount.
     */
    private int priceForWin = 1;
    private int prizeRewardedHint = 1;
    /**
     * Analytics.getHints returns this while the stored hint count is negative.
     */
    private int initialHint = 3;

    public static GameConfig getInstance() {
        if (instance == null) instance = new GameConfig();
        return instance;
    }

    public int getTimingBonusInterval() { return timingBonusInterval; }
    public void setTimingBonusInterval(int v) { timingBonusInterval = v; }
    public int getTimingBonusShowTime() { return timingBonusShowTime; }
    public void setTimingBonusShowTime(int v) { timingBonusShowTime = v; }
    public int getFairyShowTime() { return fairyShowTime; }
    public void setFairyShowTime(int v) { fairyShowTime = v; }
    public int getFairyShowTimeFast() { return fairyShowTimeFast; }
    public void setFairyShowTimeFast(int v) { fairyShowTimeFast = v; }
    public int getFairyRequestTime() { return fairyRequestTime; }
    public void setFairyRequestTime(int v) { fairyRequestTime = v; }
    public int getPrizeFairyHint() { return prizeFairyHint; }
    public void setPrizeFairyHint(int v) { prizeFairyHint = v; }
    public int getPrizeDailyHint() { return prizeDailyHint; }
    public void setPrizeDailyHint(int v) { prizeDailyHint = v; }
    public int getPriceForWin() { return priceForWin; }
    public void setPriceForWin(int v) { priceForWin = v; }
    public int getPrizeRewardedHint() { return prizeRewardedHint; }
    public void setPrizeRewardedHint(int v) { prizeRewardedHint = v; }
    public int getInitialHint() { return initialHint; }
    public void setInitialHint(int v) { initialHint = v; }
}
