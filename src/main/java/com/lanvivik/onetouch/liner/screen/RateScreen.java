/*
 * Decides and shows the single rating prompt. Callers pass each win through prompt, which counts
 * wins in Preferences. It returns RATE on the fifth win and NONE before that and forever after,
 * because rate_asked is set at that point. The rate button opens OneTouchGame.rateUrl and then
 * closes; Later only closes.
 */
package com.lanvivik.onetouch.liner.screen;

import com.badlogic.gdx.Gdx;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.util.Preferences;

/** Asks once for a rating; rating opens the rate link. */
public class RateScreen extends PanelScreen {
    /** Wins before the one rate prompt. */
    static final int WINS_TO_ASK = 5;

    public enum Prompt {
        NONE, RATE
    }

    /** Counts a win; the WINS_TO_ASK-th one asks for the rating, once. */
    public static Prompt prompt(OneTouchGame game) {
        if (Preferences.getBoolean("rate_asked")) return Prompt.NONE;
        // A negative stored count restarts from zero. With four wins stored, this win makes five
        // and reaches WINS_TO_ASK.
        long wins = Math.max(0, Preferences.getLong("rate_wins")) + 1;
        Preferences.putLong("rate_wins", wins);
        if (wins < WINS_TO_ASK) return Prompt.NONE;
        Preferences.putBoolean("rate_asked", true);
        return Prompt.RATE;
    }

    public RateScreen(OneTouchGame game) {
        super(game, true);
        text("Do you like the game? Please rate it!");
        button(Analytics.rate, new Runnable() {
            @Override
            public void run() {
                Gdx.net.a(OneTouchGame.rateUrl);
                onBack();
            }
        });
        button("Later", new Runnable() {
            @Override
            public void run() {
                onBack();
            }
        });
        layoutStage();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.RATE_SCREEN;
    }
}
