/*
 * Runs the whole game as a program: a real game server is started, its address is stored in
 * preferences, and GameApplication is built under Robolectric. Frames are then stepped by idling
 * the main looper. Android log output goes to standard out, each change of screen type is printed,
 * and the server's received requests are printed at the end.
 */
package com.lanvivik.onetouch.liner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The host: starts the game server stand-in, then runs GameApplication under Robolectric and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /**
     * Runs this class's test through JUnitCore so it can start as a plain program; the exit code
     * is 0 only if the run passed.
     */
    public static void main(String[] args) {
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        System.exit(junit.run(GameHost.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Sends every Android Log call to standard out, including the "EngineHost" lines from
        // AndroidEngineHost.
        ShadowLog.stream = System.out;
        GameServer server = GameServer.start(GameServer.defaultSettings());
        // Written before the activity is built so the game finds the server address at launch;
        // commit writes it at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("liner", 0).edit()
                .putString("server_url", server.url()).commit();
        GameApplication activity = Robolectric.buildActivity(GameApplication.class).setup().get();
        // The game object is read from the activity's "listener" field by reflection.
        OneTouchGame game = ReflectionHelpers.getField(activity, "listener");
        String shown = "";
        // Frame count comes from the system property "frames", default 300; the loop is inclusive,
        // so 300 gives 301 steps.
        for (int frame = 0; frame <= Integer.getInteger("frames", 300); frame++) {
            String now = game.getScreen() == null ? "none" : game.getScreen().getScreenType().name();
            if (!now.equals(shown)) System.out.println("screen: " + (shown = now));
            // Each step advances the looper clock 16 ms, about one frame at 60 per second. The 2
            // ms real sleep gives the server's threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(2);
        }
        System.out.println("server got: " + server.requests);
        server.stop();
    }
}
