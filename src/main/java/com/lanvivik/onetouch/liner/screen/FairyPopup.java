/*
 * Holds two popups in one class. The lock-flag constructor explains a segment mark and closes on
 * OK. The BaseScreen constructor offers hints for a rewarded video. Watch sets the static
 * OneTouchGame.fairyReward before asking the ad service for the video. onAdResult grants the
 * Analytics fairy reward only when the result says rewarded and the flag is still set, then clears
 * the flag, so one video pays out once.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.OneTouchGame;

import java.util.HashMap;

/** The fairy: tells what special segments do, or offers hints for a rewarded video. */
public class FairyPopup extends PanelScreen {

    /** Tells what the segments of these lock flags do (2: one-way). */
    public FairyPopup(OneTouchGame game, int lockFlags) {
        super(game, true);
        text((lockFlags & 2) != 0 ? "An arrow segment is one-way: draw it only in the arrow's direction."
                : "Some segments are special: look at their marks.");
        button("OK", new Runnable() {
            @Override
            public void run() {
                onBack();
            }
        });
        layoutStage();
    }

    /** The fairy's offer on resume: a rewarded video with the fairy reward. */
    public FairyPopup(BaseScreen screen) {
        super(screen.game, true);
        // This is set after the super call and replaces the screen recorded there, so closing
        // returns to the screen passed in.
        previousScreen = screen;
        text("Watch a video and the fairy gives you " + Analytics.getInstance().getFairyReward() + " hints!");
        button("Watch", new Runnable() {
            @Override
            public void run() {
                OneTouchGame.fairyReward = true;
                game.adService.showRewardedVideo();
            }
        });
        button("Close", new Runnable() {
            @Override
            public void run() {
                onBack();
            }
        });
        layoutStage();
    }

    /** The watched video's reward: the fairy hints, then back. */
    @Override
    public void onAdResult(HashMap<String, String> out) {
        super.onAdResult(out);
        if ("1".equals(out.get("rewarded")) && OneTouchGame.fairyReward) {
            Analytics.getInstance().addHints(Analytics.getInstance().getFairyReward());
            OneTouchGame.fairyReward = false;
            onBack();
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FAIRY_POPUP;
    }
}
