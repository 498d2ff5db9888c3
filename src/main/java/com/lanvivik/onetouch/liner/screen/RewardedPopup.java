/*
 * Abstract popup whose subclasses decide what Watch and Cancel do. Both buttons first close the
 * popup through onBack and only then call onConfirm or onCancel, so those callbacks run with the
 * popup already left.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.OneTouchGame;

/** Asks to watch a rewarded video; closes, then runs onConfirm or onCancel. */
public abstract class RewardedPopup extends PanelScreen {

    public RewardedPopup(OneTouchGame game, String title, String text) {
        super(game, true);
        text(title);
        text(text);
        // Closed first, so the video's reward reaches the screen under it.
        button("Watch", new Runnable() {
            @Override
            public void run() {
                onBack();
                onConfirm();
            }
        });
        button("Cancel", new Runnable() {
            @Override
            public void run() {
                onBack();
                // Same order as Watch, so onCancel also runs after the popup has closed.
                onCancel();
            }
        });
        layoutStage();
    }

    public abstract void onConfirm();

    public abstract void onCancel();

    @Override
    public ScreenType getScreenType() {
        return ScreenType.REWARDED_POPUP;
    }
}
