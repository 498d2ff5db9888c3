/*
 * A fixed full-width bar whose height is the larger of 14% of the screen width and 1.4 times a
 * size read from menuIcon. The title label is centred in the bar at construction. drawShapes fills
 * the bar's bounds with the background colour.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.screen.BaseScreen;

/** The bar across the top of a level with its title in the middle. */
public class TopBar extends com.badlogic.gdx.f.a.b.n {
    private final float barHeight;

    public TopBar(OneTouchGame game, String title) {
        // On a screen 1080 wide the first term is 151.2, which is kept unless the icon term is
        // larger.
        barHeight = Math.max(BaseScreen.width * 0.14f, game.gameLogic.menuIcon.e() * 1.4f);
        Label label = new Label(title,
                new Label.LabelStyle(game.gameLogic.titleFont, GameConfig.labelColor));
        label.a(K() / 2, barHeight / 2, 1);
        b(label);
    }

    @Override
    public float K() { return BaseScreen.width; }

    @Override
    public float L() { return barHeight; }

    public void drawShapes(ShapeRenderer r) {
        r.a(GameConfig.backgroundColor);
        r.b(k(), l(), m(), n());
    }
}
