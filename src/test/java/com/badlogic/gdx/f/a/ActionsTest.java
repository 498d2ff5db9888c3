package com.badlogic.gdx.f.a;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import org.junit.Test;

public class ActionsTest {
    @Test
    public void actionsRunOverTheStageDeltasToTheirEnd() {
        h stage = new h(100, 100);
        b_2 actor = new b_2();
        actor.c(10, 10);
        stage.b(actor);
        final int[] ran = {0};
        com.badlogic.gdx.f.a.a.l repeat = new com.badlogic.gdx.f.a.a.l();
        repeat.a(3);
        repeat.a(Actions.a(Actions.c(0.1f), Actions.a(new Runnable() {
            public void run() { ran[0]++; }
        })));
        actor.a(Actions.a(Actions.b(Actions.a(50, 60, 1, 0.5f), Actions.a(0.5f)), repeat));

        stage.a(0.25f);
        assertEquals(27.5f, actor.a(1), 0.01f);   // half way from centre 5 to 50
        assertEquals(0.5f, actor.w().L, 0.01f);
        assertEquals(1, actor.b().b);
        for (int i = 0; i < 20; i++) stage.a(0.05f);

        assertEquals(50, actor.a(1), 0.01f);
        assertEquals(60, actor.b(1), 0.01f);
        assertEquals(0, actor.w().L, 0.01f);
        assertEquals(3, ran[0]);
        assertEquals(0, actor.b().b);
    }
}
