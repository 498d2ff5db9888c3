/*
 * Shows one pack as LEVELS numbered buttons, tinted with the secondary colour when Preferences
 * marks a level solved. Arrows lead to the neighbouring packs that isOpen allows. The tile
 * background cycles through levelPacks when pack exceeds its length. A level button builds a Level
 * with LEVELS as its count, loads it and switches to GameScreen. An arrow builds a fresh
 * LevelSelectScreen for the next pack.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.util.Preferences;

/** The levels of a pack (solved ones marked) and the open packs beside it; a level opens in GameScreen. */
public class LevelSelectScreen extends PanelScreen {
    static final int LEVELS = 26, PACKS = 30;
    private final int pack;

    /** The last played pack. */
    public LevelSelectScreen(OneTouchGame game) {
        // A negative stored last_lp is clamped to pack 0.
        this(game, (int) Math.max(0, Preferences.getLong("last_lp")));
    }

    public LevelSelectScreen(final OneTouchGame game, final int pack) {
        super(game, false);
        this.pack = pack;
        com.badlogic.gdx.graphics.g2d.l tile = game.gameLogic.levelPacks[pack % game.gameLogic.levelPacks.length];
        text("Pack " + (pack + 1));
        for (int i = 0; i < LEVELS; i++) {
            if (i % 5 == 0) table.J();
            // Copying i into a final local gives each button's Runnable its own level number
            // rather than the loop's last value.
            final int index = i;
            com.badlogic.gdx.f.a.b.j button = button((i + 1) + "", tile, new Runnable() {
                @Override
                public void run() {
                    play(index);
                }
            });
            if (Preferences.getBoolean("level_solved_" + pack + "_" + i)) button.a(GameConfig.secondaryButtonColor);
        }
        table.J();
        if (isOpen(pack - 1)) button("<", tile, new Runnable() {
            @Override
            public void run() {
                changeScreen(new LevelSelectScreen(game, pack - 1));
            }
        });
        if (isOpen(pack + 1)) button(">", tile, new Runnable() {
            @Override
            public void run() {
                changeScreen(new LevelSelectScreen(game, pack + 1));
            }
        });
        layoutStage();
    }

    /** Pack 0 is always open; a later one once its "levelpack_open_N" is set. */
    static boolean isOpen(int pack) {
        // The bounds keep arrows inside 0 to PACKS - 1. Packs -1 and 30 are never open, so pack 0
        // shows no "<" and pack 29 shows no ">".
        return pack == 0 || pack > 0 && pack < PACKS && Preferences.getBoolean("levelpack_open_" + pack);
    }

    private void play(int index) {
        Level level = new Level(pack, index, LEVELS);
        level.load(game);
        changeScreen(new GameScreen(game, level, false));
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LEVEL_SELECT_SCREEN;
    }
}
