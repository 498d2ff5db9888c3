/*
 * Adds nothing to SettingsScreen; the game and the panel size go straight to its constructor.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.OneTouchGame;

/** The menu panel on desktop (and on tablets): SettingsScreen. */
public class TouchHandlerDesktop extends SettingsScreen {
    public TouchHandlerDesktop(OneTouchGame game, float width, float height) {
        super(game, width, height);
    }
}
