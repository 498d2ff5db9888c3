/*
 * Builds the daily challenge panel from the device calendar: the constructor works out today's
 * level, reads its solved flag from Preferences and shows it with the BonusStore token count. Play
 * loads that level and switches to GameScreen. Close and back both go through onBack. onBack
 * returns over the game only when the popup was opened with a negative pack and the screen under
 * it is a game.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.BonusStore;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.util.Preferences;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The daily challenge: today's level (pack 1000 + month, index day - 1) to play, and the bonus tokens. */
public class BonusPopup extends PanelScreen {
    /** A daily level's pack and index when opened from one (closing then goes to the pack list), else -1. */
    private final int pack;
    private final Level level;

    public BonusPopup(OneTouchGame game, int pack, int index) {
        super(game, true);
        this.pack = pack;
        GregorianCalendar today = new GregorianCalendar();
        // MONTH is 0-based, so on the 5th of March the pack is 1002 and the index is 4. The
        // month's actual length, for example 31, is passed as the level count.
        level = new Level(1000 + today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH) - 1,
                today.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The key is built the same way ChallengeButton.refresh and LevelSelectScreen build it, so
        // all three agree on whether a daily level is solved.
        boolean solved = Preferences.getBoolean("level_solved_" + level.getPack() + "_" + level.getIndex());
        text("Daily challenge, day " + (level.getIndex() + 1) + (solved ? ": solved" : ""));
        text("Bonus tokens: " + BonusStore.getInstance().getTokens());
        button("Play", new Runnable() {
            @Override
            public void run() {
                play();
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

    private void play() {
        level.load(game);
        changeScreen(new GameScreen(game, level, false));
    }

    /** Back to the game it was opened over, else to the pack list. */
    @Override
    public boolean onBack() {
        // A pack of 0 or more always leads to the pack list, even when a game is underneath.
        boolean overGame = pack < 0 && previousScreen != null && previousScreen.getScreenType() == ScreenType.GAME_SCREEN;
        changeScreen(overGame ? previousScreen : new LevelSelectScreen(game));
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.BONUS_POPUP;
    }
}
