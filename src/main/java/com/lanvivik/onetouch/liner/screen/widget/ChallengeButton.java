/*
 * Reuses HintButton's badge with no background colour. refresh runs once in the constructor: it
 * rebuilds today's solved key from the calendar and sets the badge text. The badge stays as it was
 * last refreshed until refresh is called again.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.graphics.Color;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.BonusStore;
import com.lanvivik.onetouch.liner.util.Preferences;

import java.util.Calendar;

/** Opens the daily challenge; its badge shows "!" while today's level is open, else the tokens. */
public class ChallengeButton extends HintButton {
    public ChallengeButton(OneTouchGame game, Color badgeColor, Color textColor, a_3 style) {
        super(game, null, badgeColor, textColor, style);
        refresh();
    }

    public void refresh() {
        // Today's daily level is pack 1000 + month, index day - 1.
        Calendar today = Calendar.getInstance();
        boolean solved = Preferences.getBoolean("level_solved_" + (1000 + today.get(Calendar.MONTH)) + "_"
                + (today.get(Calendar.DAY_OF_MONTH) - 1));
        setBadge(solved ? String.valueOf(BonusStore.getInstance().getTokens()) : "!");
    }
}
