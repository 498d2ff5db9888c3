/*
 * Adds no behaviour of its own; the game and the panel size go unchanged to SettingsScreen.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.OneTouchGame;

/** The menu panel on iPhone: SettingsScreen. */
public class TouchHandlerIphone extends SettingsScreen {
    public TouchHandlerIphone(OneTouchGame game, float width, float height) {
        super(game, width, height);
    }
}
