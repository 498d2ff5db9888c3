/*
 * Routes every answer through answer, including a back press, which counts as a decline. answer
 * stores the choice under granted_consent, passes it to the event tracker and then runs the launch
 * callback supplied by the caller.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.util.Preferences;

/** Asks for consent to personalised ads; either answer is stored, then the game launches. */
public class ConsentScreen extends PanelScreen {
    private final Runnable launch;

    public ConsentScreen(OneTouchGame game, Runnable launch) {
        super(game, true);
        this.launch = launch;
        text("We and our partners use your data to show you personalised ads. Do you agree?");
        button("Accept", new Runnable() {
            @Override
            public void run() {
                answer(true);
            }
        });
        button("Decline", new Runnable() {
            @Override
            public void run() {
                answer(false);
            }
        });
        layoutStage();
    }

    private void answer(boolean granted) {
        Preferences.putValue("granted_consent", granted);
        game.eventTracker.setPersonalizedAds(granted);
        // This runs last, so the launched game starts with the choice already stored and applied.
        launch.run();
    }

    /** Back declines. */
    @Override
    public boolean onBack() {
        answer(false);
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.CONSENT_SCREEN;
    }
}
