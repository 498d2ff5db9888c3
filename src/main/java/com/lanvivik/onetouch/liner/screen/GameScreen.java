/*
 * Runs one puzzle level: it builds a top bar and a bottom bar of buttons, loads the level's board,
 * restores any saved progress, and turns presses and board events into moves, undo, restart,
 * hints, level skips and screen changes. Moves are kept in undoStack, while hintsUsed and
 * levelTryUuid follow the current try and are sent with analytics and server events. The
 * constructor needs buildStage, then layoutStage, then loadBoard, because board placement reads
 * the bars. The board reports back through onGameEvent and onVertexSelected. On a win, the solved
 * board is written out as a thumbnail image before WinScreen is shown.
 */
package com.lanvivik.onetouch.liner.screen;

import com.lanvivik.onetouch.liner.GameApplication;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.ServerClient;
import com.lanvivik.onetouch.liner.Strings;
import com.lanvivik.onetouch.liner.model.ActiveMarker;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.model.Board;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.model.GameEventListener;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.model.Tile;
import com.lanvivik.onetouch.liner.model.Vertex;
import com.lanvivik.onetouch.liner.screen.widget.ChallengeButton;
import com.lanvivik.onetouch.liner.screen.widget.FairyHint;
import com.lanvivik.onetouch.liner.screen.widget.HintButton;
import com.lanvivik.onetouch.liner.screen.widget.HintEffect;
import com.lanvivik.onetouch.liner.screen.widget.HintGroup;
import com.lanvivik.onetouch.liner.screen.widget.IconButton;
import com.lanvivik.onetouch.liner.screen.widget.LevelProgress;
import com.lanvivik.onetouch.liner.screen.widget.TopBar;
import com.lanvivik.onetouch.liner.util.Logger;
import com.lanvivik.onetouch.liner.util.Preferences;
import com.lanvivik.onetouch.liner.util.SoundPlayer;

import com.lanvivik.onetouch.puzzle.game.LevelAdManager;
import com.lanvivik.onetouch.puzzle.game.ResetAdManager;
import com.lanvivik.onetouch.puzzle.game.PromptAdManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public class GameScreen extends BaseScreen implements GameEventListener {
    /**
     * Current hint overlay added to the board; null when no hint is shown, and cleared by
     * resetBoard.
     */
    HintGroup hintGroup;
    /**
     * Moves made on the board, in order, oldest first; undo takes from the end, saveState writes
     * it out by vertex id, and LevelProgress gets this same instance.
     */
    Array<Vertex> undoStack;
    /**
     * Static, so the count carries across every GameScreen in the process; logRestart shows a
     * reset ad on each multiple of three.
     */
    public static int resetTimes=0;
    /**
     * Static counter of finished levels across screens; logLevelFinish shows a level ad on each
     * multiple of three.
     */
    public static int levelTimes=0;
    private LevelProgress levelProgress;
    /**
     * Seconds added up by render; while the game is locked, nothing is drawn until it reaches 0.3.
     */
    public float elapsed;
    private Board board;
    private TopBar topBar;
    private com.badlogic.gdx.f.a.b.d_2 bottomBar;
    private com.badlogic.gdx.f.a.b.a_2 menuButton;
    private com.badlogic.gdx.f.a.b.a_2 backButton;
    private com.badlogic.gdx.f.a.b.a_2 hintFrame;
    private com.badlogic.gdx.f.a.b_2 hintImage;
    private Label hintBadge;
    private ChallengeButton challengeButton;
    private IconButton undoButton;

    private IconButton restartButton;
    HintButton hintButton;
    private Level level;
    /**
     * When true, layoutStage slides the top and bottom bars in from outside the view instead of
     * placing them directly.
     */
    private boolean introMode;
    /**
     * How many hints were shown on this level; showHints uses it to reveal five more moves per
     * hint, and it is saved as countOfHint so it survives leaving the screen.
     */
    private int hintsUsed = 0;
    /**
     * Id of the current try; a new one is made on each start and restart and tags every LEVEL_*
     * event until then.
     */
    private String levelTryUuid="";
    private ShapeRenderer shapeRenderer;
    /**
     * Wall-clock start in milliseconds, set once in the constructor, so finish times also count
     * time spent after restarts.
     */
    private long levelStartTime;
    /**
     * Counts the restart, may show a reset ad, starts a new try id, and logs the restart to the
     * tracker and the server.
     */
    private void logRestart(){
        
        // With three restarts, the first two show nothing and the third shows an ad.
        resetTimes++;
        // The ad manager is given the Android activity, so the call is posted to the UI thread
        // rather than run on the render thread.
        if(resetTimes%3==0){
            GameApplication.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResetAdManager.showAdReset(GameApplication.getActivity());
                }
            });
        }
        // A restart opens a new try, so later undo, progress and finish events carry this new id.
        levelTryUuid = UUID.randomUUID().toString();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "game");
        dataMap.put("level_id", (level.getIndex() + 1) + "");
        dataMap.put("pack_id", (level.getPack() + 1) + "");
        dataMap.put("sub_action", "restart");
        game.eventTracker.logEvent("game", dataMap, false);
        ServerClient.send(null, dataMap);
        // The try id is added after the "game" event and the server send have been called, just
        // before LEVEL_RETRY is logged.
        dataMap.put("level_try_uuid", levelTryUuid);
        game.eventTracker.logEvent("LEVEL_RETRY", dataMap, false);
    }
    /**
     * Logs a finished level to the tracker and the server, with an extra daily_finish record for
     * daily levels, and may show a level ad.
     */
    private void logLevelFinish(){
        // Every third finished level, counted across all screens, shows an ad on the UI thread.
        levelTimes++;
        if(levelTimes%3==0){
            GameApplication.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LevelAdManager.showAdLevel(GameApplication.getActivity());
                }
            });
        }
        // Level and pack are sent one-based: index 0 in pack 2 is sent as level_id 1, pack_id 3.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "game");
        dataMap.put("level_id", (level.getIndex() + 1) + "");
        dataMap.put("pack_id", (level.getPack() + 1) + "");
        // Integer division gives whole seconds: 65432 ms since levelStartTime is sent as "65".
        dataMap.put("time", (System.currentTimeMillis() - levelStartTime) / 1000 + "");
        dataMap.put("sub_action", "finish");
        dataMap.put("level_try_uuid",levelTryUuid);
        dataMap.put("hints_used", hintsUsed + "");
        ServerClient.send(null, dataMap);
        game.eventTracker.logEvent("game", dataMap, false);
        // Daily levels get a separate record built in a fresh map, so it carries no sub_action or
        // try id.
        if (level.isDaily()) {
            dataMap = new HashMap<>();
            dataMap.put("action", "daily_finish");
            dataMap.put("level_id", (level.getIndex() + 1) + "");
            dataMap.put("pack_id", (level.getPack() + 1) + "");
            dataMap.put("time", (System.currentTimeMillis() - levelStartTime) / 1000 + "");
            dataMap.put("hints_used", hintsUsed + "");
            game.eventTracker.logEvent("daily_finish", dataMap, false);
            ServerClient.send(null, dataMap);
        }
    }

    /**
     * Builds the screen for one level; introMode chooses the sliding bar entrance in layoutStage.
     */
    public GameScreen(OneTouchGame game, Level level, boolean introMode) {
        super(game);
        // Daily levels are left out so they never become the level to continue from.
        if (!level.isDaily()) {//save normal level progress
            Preferences.putInt("last_lp", level.getPack());
            Preferences.putInt("last_lv", level.getIndex());
        }
        // Only on pack 0, index 1 is OneTouchGame.fitsPortrait read back from the stored
        // large_screen flag.
        if (level.getIndex() == 1 && level.getPack() == 0) {//store if large screen
            OneTouchGame.fitsPortrait = Preferences.getBoolean("large_screen");
        }
        this.introMode = introMode;
        this.level = level;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        // buildStage creates topBar and bottomBar and layoutStage places them; loadBoard needs
        // both to work out where the board goes.
        buildStage();
        layoutStage();
        // loadBoard also picks the theme colours, so the applyColor call comes after it.
        loadBoard();
        game.eventTracker.applyColor(GameConfig.buttonForeground);
        // Set after the board is loaded and restored, so loading time is not part of the finish
        // time.
        levelStartTime = System.currentTimeMillis();
        // When the stored debug flag is on, this board listener reports a win at once, which skips
        // solving.
        board.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                // The flag is read on each event, so turning it on takes effect without rebuilding
                // the screen.
                if (Preferences.getBoolean("debug")) {
                    onGameEvent(GameEventListener.Event.WIN);
                }
            }

        });
    }

    /**
     * Logs the start of a try each time the screen is shown, then may show the lock-direction
     * popup once per set of lock flags.
     */
    @Override
    public void onShow() {
        super.onShow();
        logLevelStart();
        // The popup is skipped when bit 1 of the lock flags is set or when its lock_direction_show
        // flag is already stored; the WIN case stores that flag, so the popup keeps showing until
        // such a level is won.
        if (com.badlogic.gdx.math.e_2.c(level.getLockFlags()) && (level.getLockFlags() & 1) == 0
                && !Preferences.getBoolean("lock_direction_show" + level.getLockFlags())) {
            showScreen(new FairyPopup(game, level.getLockFlags()));
        }
    }

    /**
     * Starts a new try id and logs the start to the tracker and the server, with an extra
     * daily_start record for daily levels.
     */
    private void logLevelStart(){
        // Replaces any id left from an earlier showing, so each onShow counts as a new try.
        levelTryUuid = UUID.randomUUID().toString();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "game");
        dataMap.put("level_id", (level.getIndex() + 1) + "");
        dataMap.put("pack_id", (level.getPack() + 1) + "");
        dataMap.put("sub_action", "start");
        game.eventTracker.logEvent("game", dataMap, false);
        ServerClient.send(null, dataMap);
        dataMap.put("level_try_uuid", levelTryUuid);
        game.eventTracker.logEvent("LEVEL_TRY_STARTED", dataMap, false);
        // The daily record is logged under "game" with action daily_start, in a new map without a
        // try id.
        if (level.isDaily()) {
            dataMap = new HashMap<>();
            dataMap.put("action", "daily_start");
            dataMap.put("level_id", (level.getIndex() + 1) + "");
            dataMap.put("pack_id", (level.getPack() + 1) + "");
            game.eventTracker.logEvent("game", dataMap, false);
            ServerClient.send(null, dataMap);
        }
    }
    /**
     * Logs a hint request under "game" and again as TIP_REQUESTED, using the same map.
     */
    private void logHint(){
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "game");
        dataMap.put("level_id", (level.getIndex() + 1) + "");
        dataMap.put("pack_id", (level.getPack() + 1) + "");
        dataMap.put("sub_action", "hint");
        game.eventTracker.logEvent("game", dataMap, false);
        ServerClient.send(null, dataMap);
        // The map has no try id, unlike the LEVEL_* events.
        game.eventTracker.logEvent("TIP_REQUESTED", dataMap, false);
    }

    /**
     * Picks a random theme, colours and sizes the tiles, restores a save if one exists, adds the
     * progress tracker, and centres the board between the bars.
     */
    private void loadBoard() {
        // nextFloat is in [0, 1), so after truncation the index lies in 0 to length-1; with six
        // palette entries, 0.73 gives 4.38 and so entry 4.
        int colorIdx = (int) (Logger.random().nextFloat() * GameConfig.themePalette.length);
        GameConfig.themeColor = GameConfig.themePalette[colorIdx];
        // Light and dark shades are built from copies of themeColor with +0.156 and -0.156
        // arguments, so themeColor itself stays as picked.
        GameConfig.themeLight = new Color(GameConfig.themeColor).b(0.156f, 0.156f, 0.156f, 0);
        GameConfig.themeDark = new Color(GameConfig.themeColor).b(-0.156f, -0.156f, -0.156f, 0);
        GameConfig.highlightColor = new Color(-858662401);
        //init board and stack and markers
        board = level.board;
        // Created with the vertex count as its initial capacity, since the stack never holds more
        // moves than the board has vertices.
        undoStack = new Array<>(board.getVertices().b);
        board.getTiles().a(Board.TILE_ORDER);
        for (int i = 0; i < board.getTiles().b; i++) {
            board.getTiles().a(i).a(GameConfig.themeColor);
            board.getTiles().a(i).setSizeFactor(0.3167f);
        }
        //restore save on board
        String saveJson = Preferences.getString("save_" + level.getPack() + "_" + level.getIndex());
        // The save is a JSON object: keys "0", "1", ... hold each vertex state by index, "active"
        // holds a tile id, "countOfHint" holds hintsUsed, and "undo" is an array of vertex ids.
        if (!saveJson.isEmpty()) {//has save
            try {
                // Any parse or lookup error is caught below, so a broken save leaves only what was
                // restored before the error.
                JsonValue saveObj = new JsonReader().a(saveJson);
                for (int i = 0; i < board.getVertices().b; i++) {
                    board.getVertices().a(i).setState(saveObj.e(i + ""));
                }
                // The save is cleared as soon as the vertex states are read, so it is used once;
                // leaving and returning needs a new saveState call.
                Preferences.putString("save_" + level.getPack() + "_" + level.getIndex(), "");
                // The marker goes on the first tile whose id equals the stored one; if none
                // matches, no marker is set.
                String active = saveObj.d("active");
                for (int i = 0; i < board.getTiles().b; i++) {
                    if (board.getTiles().a(i).getId().equals(active)) {
                        board.setActiveMarker(new ActiveMarker(board.getTiles().a(i)));
                        break;
                    }
                }
                // Undo entries are rebuilt in stored order by matching ids; ids with no matching
                // vertex are skipped, and each id adds at most one vertex.
                JsonValue undoObj = saveObj.a("undo");
                for (int i = 0; i < undoObj.f; i++) {
                    for (int j = 0; j < board.getVertices().b; j++) {
                        // The first matching vertex is taken and the inner loop stops, so vertices
                        // sharing an id would all map to the first one.
                        if (board.getVertices().a(j).getId() == undoObj.c(i)) {
                            undoStack.a(board.getVertices().a(j));
                            break;
                        }
                    }
                }
                // Read last, so a save that fails earlier keeps hintsUsed at 0.
                hintsUsed = saveObj.e("countOfHint");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Vertices get 0.3167 + 0.16 = 0.4767, larger than the tiles' 0.3167; resetBoard uses the
        // same sizes.
        for (int i = 0; i < board.getVertices().b; i++) {
            board.getVertices().a(i).setSizeFactor(0.3167f + 0.08f * 2);//bigger
        }
        //create levelProgress component
        levelProgress = new LevelProgress(game, board, undoStack);
        board.a(levelProgress);
        //position board
        float topBarHeight = topBar.L();
        // The banner is subtracted only while the game is locked. For example, height 1280,
        // topOffset 0, banner 100, bottom bar 150 gives 1030.
        float usableHeight = height - OneTouchGame.topOffset - (game.unlocked ? 0 : OneTouchGame.bannerHeight) - bottomBar.n();
        // Continuing the example, a top bar of 120 puts the board centre at 120 + (1030 - 120) / 2
        // = 575, halfway between the bars.
        board.a(width / 2.0f, topBarHeight + (usableHeight - topBarHeight) / 2, Align.center);
        stage.b(board);
        //init level progress
        levelProgress.setListener(this);
    }
    /**
     * Writes the level's progress to preferences in the format loadBoard reads; nothing is written
     * while no marker is active.
     */
    public void saveState(){
        // With no active marker the board has no move, and the clear done in loadBoard stays in
        // place.
        if (board.getActiveMarker() == null) {
            return;
        }
        // Vertex states are stored under their index as strings, so the saved order must match
        // getVertices on load.
        JsonValue save = new JsonValue(JsonValue.ValueType.object);
        try {
            for (int i = 0; i < board.getVertices().b; i++) {
                save.a(i + "", new JsonValue(board.getVertices().a(i).getState()));
            }
            // Only the tile id is stored; loadBoard finds the tile again by comparing ids.
            save.a("active", new JsonValue(board.getActiveMarker().getTile().getId()));
            save.a("countOfHint", new JsonValue(hintsUsed));
            JsonValue undoObj = new JsonValue(JsonValue.ValueType.array);
            for (int i = 0; i < undoStack.b; i++) {
                undoObj.a(new JsonValue(undoStack.a(i).getId()));
            }
            save.a("undo", undoObj);
            // The write is the last step in the try block, so if anything above throws, the stored
            // string stays as it was.
            Preferences.putString("save_" + level.getPack() + "_" + level.getIndex(), save.toString());
        } catch (Exception e) {
        }
    }
    /**
     * Creates every widget and its listener; placement on the stage is left to layoutStage, except
     * positions inside the top bar.
     */
    @Override
    public void buildStage() {
        //region top bar
        topBar = new TopBar(game, (level.getIndex() + 1) + "/" + level.getLevelCount());
        // The title text is the one-based level number over the level count, for example "5/20"
        // for index 4 of 20.
        topBar.W();

        //region menu button
        com.badlogic.gdx.f.a.b.a_2.a_3 menuStyle = new com.badlogic.gdx.f.a.b.a_2.a_3();
        menuStyle.a = new com.badlogic.gdx.f.a.c.k(game.gameLogic.menuIcon);
        menuButton = new com.badlogic.gdx.f.a.b.a_2(menuStyle);
        // The challenge button and then the hint frame are placed by chaining from this button's
        // position, so this one must be placed first.
        menuButton.a(topBar.K() - menuButton.m(), topBar.n() / 2, Align.left);
        topBar.b(menuButton);
        menuButton.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                menuButton.b(1, 1, 1, 1);
            }

            @Override
            public boolean a(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                menuButton.b(1, 1, 1, 0.6f);
                return super.a(actor, x, y, pointer, button);
            }

            // Press and release handlers call b on the button with 0.6f and then 1 as the last
            // argument before passing on to the superclass; the back, challenge and hint buttons
            // below do the same.
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                SoundPlayer.playClick();
                game.eventTracker.logClick(getScreenType().name() + "_btn_menu");

                // The game gets this screen and the button centre as anchor points.
                game.attachTouchHandler(GameScreen.this, menuButton.a(Align.center), menuButton.b(Align.center));
            }
        });
        //endregion
        //region back button
        com.badlogic.gdx.f.a.b.a_2.a_3 backStyle = new com.badlogic.gdx.f.a.b.a_2.a_3();
        backStyle.a = new com.badlogic.gdx.f.a.c.k(game.gameLogic.backIcon);
        backButton = new com.badlogic.gdx.f.a.b.a_2(backStyle);//normal
        backButton.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                backButton.b(1, 1, 1, 1);
            }

            @Override
            public boolean a(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                backButton.b(1, 1, 1, 0.6f);
                return super.a(actor, x, y, pointer, button);
            }

            // onBack saves state and changes screen before the click is logged.
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                onBack();
                game.eventTracker.logClick(getScreenType().name() + "_btn_back");
            }
        });
        backButton.a(0, topBar.n() / 2, Align.left);
        topBar.b(backButton);
        //endregion
        //region challenge button
        com.badlogic.gdx.f.a.b.a_2.a_3 challengeStyle = new com.badlogic.gdx.f.a.b.a_2.a_3();
        challengeStyle.a = new com.badlogic.gdx.f.a.c.k(game.gameLogic.challengeIcon);
        challengeButton = new ChallengeButton(game, GameConfig.badgeColor, Color.BLACK, challengeStyle);
        challengeButton.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                challengeButton.b(1, 1, 1, 1);
            }

            @Override
            public boolean a(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                challengeButton.b(1, 1, 1, 0.6f);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                // Progress is saved first so the level can be restored after leaving for
                // BonusPopup.
                saveState();
                SoundPlayer.playClick();
                showScreen(new BonusPopup(game, -1, -1));
                game.eventTracker.logClick(getScreenType().name() + "_btn_challenge");
            }
        });
        // Placed relative to the menu button.
        challengeButton.a(menuButton.k(), topBar.n() / 2, Align.right);
        topBar.b(challengeButton);
        //endregion
        //region hint button
        com.badlogic.gdx.f.a.b.a_2.a_3 hintFrameStyle = new com.badlogic.gdx.f.a.b.a_2.a_3();
        hintFrameStyle.a = new com.badlogic.gdx.f.a.c.k(game.gameLogic.hintFrameIcon);
        // Despite its name, the hint frame skips the current level when clicked; see hintClick.
        hintFrame = new com.badlogic.gdx.f.a.b.a_2(hintFrameStyle);//normal
        // Draws hintImageIcon with the actor's own transform values, and puts the batch colour
        // back after drawing.
        hintImage = new com.badlogic.gdx.f.a.b_2() {
            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                float packedColor = batch.e();
                batch.a(w());
                batch.a(game.gameLogic.hintImageIcon, k(), l(), r(), s(), m(),
                        n(), t(), u(), v());
                batch.a(packedColor);
            }
        };
        hintImage.c(game.gameLogic.hintImageIcon.d(), game.gameLogic.hintImageIcon.e());
        hintImage.c(Align.center);
        hintImage.a(hintFrame.m() / 2, hintFrame.n() / 2, Align.center);

        // The badge shows the skip tutorial bubble: a body, two caps, and an arrow drawn under it,
        // all drawn before the label text.
        Label.LabelStyle badgeStyle = new Label.LabelStyle(game.gameLogic.badgeFont, Color.BLACK);
        // Only the draw and L overrides differ from a plain Label; L returns the badge body
        // image's e() value.
        hintBadge = new Label(Strings.EMPTY, badgeStyle) {
            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                float packedColor = batch.e();
                batch.a(w());
                batch.a(game.gameLogic.badgeBody, k(), l(), r(), s(), m(),
                        n(), t(), u(), v());
                batch.a(game.gameLogic.badgeCap, k() - n() / 2 * t(), l(), r(), s(), n(),
                        n(), t(), u(), v());
                batch.a(game.gameLogic.badgeCap, a(Align.right) - n() / 2 * t(), l(), r(), s(), n(),
                        n(), t(), u(), v());
                batch.a(game.gameLogic.badgeArrow, a(Align.center) - game.gameLogic.badgeArrow.d() / 2.0f * t(),
                        l() - game.gameLogic.badgeArrow.e() * 0.9f * u(), r(), s(),
                        game.gameLogic.badgeArrow.d(), game.gameLogic.badgeArrow.e(),
                        t(), u(), v());
                batch.a(packedColor);
                super.a(batch, parentAlpha);
            }

            @Override
            public float L() {
                return game.gameLogic.badgeBody.e();
            }
        };
        // The badge is not added to topBar here; playHintTutorial adds it once.
        hintBadge.c(true);
        hintBadge.c();
        hintBadge.c(Align.center);
        hintBadge.e(Align.center);
        // Shared by the hint frame and its badge: it ends this level and opens the next one, or
        // opens level selection after the last level.
        com.badlogic.gdx.f.a.c.d_2 hintClick = new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                hintFrame.b(1, 1, 1, 1);
            }


            @Override
            public boolean a(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                hintFrame.b(1, 1, 1, 0.6f);
                return super.a(actor, x, y, pointer, button);
            }

            // READY_FOR_END clears the fairy, tutorial widgets and hints before the screen is
            // replaced.
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                onGameEvent(GameEventListener.Event.READY_FOR_END);
                BaseScreen nextScreen;
                // Index is zero-based, so with 20 levels, index 19 gives 20 >= 20 and opens level
                // selection.
                if (level.getIndex() + 1 >= level.getLevelCount()) {
                    nextScreen = new LevelSelectScreen(game);
                } else {
                    // The next level is built in the same pack and loaded before its screen is
                    // made.
                    Level nextLevel = new Level(level.getPack(), level.getIndex() + 1, level.getLevelCount());
                    nextLevel.load(game);
                    // The intro entrance is used only when moving from pack 0, index 0 to the next
                    // level.
                    boolean showTuto = (level.getPack() == 0 && level.getIndex() == 0);
                    nextScreen = new GameScreen(game, nextLevel, showTuto);
                }
                showScreen(nextScreen);
                // The ad event is sent only when the next screen is a level, the ad service
                // exists, and is_not_first is stored.
                if (nextScreen.getScreenType() == BaseScreen.ScreenType.GAME_SCREEN && game.adService != null
                        && Preferences.getBoolean("is_not_first")) {
                    game.adService.trackEvent("game_start");
                }
                // LEVEL_SKIP carries the skipped level's one-based ids and try id.
                HashMap<String, String> params = new HashMap<>();
                params.put("level_id", (level.getIndex() + 1) + "");
                params.put("pack_id", (level.getPack() + 1) + "");
                params.put("level_try_uuid", levelTryUuid);
                game.eventTracker.logEvent("LEVEL_SKIP", params, false);
            }
        };
        // Badge and frame share one listener, so tapping either skips the level.
        hintBadge.a(hintClick);
        hintFrame.a(hintClick);
        hintFrame.a(challengeButton.k(), topBar.n() / 2, Align.right);
        hintBadge.a(hintFrame.a(Align.center), hintFrame.b(Align.top) + hintFrame.n() / 2, Align.bottom);

        // Daily levels never get the skip button in the top bar.
        if (!level.isDaily()) {
            topBar.b(hintFrame);
        }
        //endregion

        //endregion
        //region mode buttons


        com.badlogic.gdx.f.a.b.a_2.a_3 undoStyle = new com.badlogic.gdx.f.a.b.a_2.a_3();
        // The bottom bar holds three buttons: undo, restart and hint.
        undoStyle.a = new com.badlogic.gdx.f.a.c.k(game.gameLogic.undoIcon);
        undoButton = new IconButton(game, GameConfig.buttonBackground, GameConfig.buttonForeground, GameConfig.buttonPressed, undoStyle);
        // Undo takes back the last move, moves the marker to that move's other end, and clears the
        // marker when no moves are left.
        undoButton.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                game.eventTracker.logClick(getScreenType().name() + "_btn_undo");
                // With an empty stack nothing is undone, but the check below still clears the
                // marker.
                if (undoStack.b > 0) {
                    SoundPlayer.play(SoundPlayer.undoSound);
                    // The top entry is read through lastIdx before it is taken off, since the
                    // marker update below needs its endpoints.
                    int lastIdx = undoStack.b - 1;
                    undoStack.a(lastIdx).undo();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("level_try_uuid",levelTryUuid);
                    params.put("level_id", (level.getIndex() + 1) + "");
                    params.put("pack_id", (level.getPack() + 1) + "");
                    game.eventTracker.logEvent("LEVEL_TRY_UNDO", params, false);
                    if (board.getActiveMarker() != null && board.getActiveMarker().getTile() != null) {//undo active
                        // If the marker sits on the move's start it goes to the end; otherwise it
                        // goes to the start.
                        if (board.getActiveMarker().getTile().equals(undoStack.a(lastIdx).getStart())) {
                            board.getActiveMarker().setTile(undoStack.a(lastIdx).getEnd());
                        } else {
                            board.getActiveMarker().setTile(undoStack.a(lastIdx).getStart());
                        }
                    }
                    // The entry is taken off only after the marker update, which still reads it.
                    undoStack.b(lastIdx);
                }
                // An empty stack means the board is back at its first state, so no tile stays
                // active.
                if (undoStack.b == 0) {
                    board.setActiveMarker(null);
                }
            }
        });
        com.badlogic.gdx.f.a.b.a_2.a_3 restartStyle = new com.badlogic.gdx.f.a.b.a_2.a_3();
        restartStyle.a = new com.badlogic.gdx.f.a.c.k(game.gameLogic.restartIcon);
        restartButton = new IconButton(game, GameConfig.buttonBackground, GameConfig.buttonForeground,GameConfig.buttonPressed, restartStyle);
        // Restart picks a new theme, starts a new try, and may play the one-time skip tutorial.
        restartButton.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                game.eventTracker.logClick(getScreenType().name() + "_btn_restart");
                // Passing true also changes colours, so each restart can look different.
                resetBoard(true);
                logRestart();
                playHintTutorial();
                if (game.adService != null) {
                    game.adService.trackEvent("restart_game");
                }
            }
        });
        // The hint count on the button is set from Analytics when the screen is built and again in
        // onResume and onAdResult.
        com.badlogic.gdx.f.a.b.a_2.a_3 hintStyle = new com.badlogic.gdx.f.a.b.a_2.a_3();
        hintStyle.a = new com.badlogic.gdx.f.a.c.k(game.gameLogic.hintIcon);
        hintButton = new HintButton(game, GameConfig.buttonBackground, GameConfig.badgeColor, Color.BLACK, hintStyle);
        hintButton.setHintCount(Analytics.getInstance().getHints());
        // Hint press: nothing happens while a hint overlay has entries; premium users get hints
        // freely; others spend one stored hint or are sent to the rewarded video flow.
        hintButton.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                Log.e("Lcom/topgamesforrest/liner/c/e$2;-->b(Lcom/badlogic/gdx/f/a/f;FF)V---1111---->" + x + "---" + y,
                        "TAGLOG");
                game.eventTracker.logClick(getScreenType().name() + "_btn_hint");
                // hintGroup.b().b above zero is the check for a hint still on the board.
                if (hintGroup != null && hintGroup.b().b > 0) {
                    // a hint is still shown
                } else {
                    // Premium hints do not lower the stored count.
                    if (Analytics.getInstance().isPremium()) {
                        // showHints reveals the path from the start, so any progress is cleared
                        // first without a new theme.
                        if (undoStack.b > 0) {
                            resetBoard(false);
                        }
                        showHints();
                        SoundPlayer.play(SoundPlayer.hintSound);
                    } else {
                        // Stores that a hint was ever requested.
                        Preferences.putBoolean("used_hint", true);
                        // The count is lowered before the hint is shown, and the button is updated
                        // at once.
                        if (Analytics.getInstance().getHints() > 0) {
                            Analytics.getInstance().addHints(-1);
                            hintButton.setHintCount(Analytics.getInstance().getHints());
                            if (undoStack.b > 0) {
                                resetBoard(false);
                            }
                            showHints();
                            SoundPlayer.play(SoundPlayer.hintSound);
                        } else {
                            // With no hints left, the rewarded ad prompt runs on the UI thread if
                            // an activity exists.
                            final Activity activity = GameApplication.getActivity();
                            if(activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PromptAdManager.showRewardedVideoAdPrompt(activity);
                                    }
                                });
                            }
                            // Checked right after posting the prompt; if no video is loaded, the
                            // message below is shown instead of the popup.
                            boolean watched = game.adService.isRewardedVideoLoaded();
                            // One hint is added here whether or not the popup is confirmed.
                            Analytics.getInstance().addHints(1);
                            hintButton.setHintCount(Analytics.getInstance().getHints());
                            if (watched) {

                                // Confirming shows the video if it is still loaded; the reward is
                                // then granted in onAdResult.
                                showScreen(new RewardedPopup(game, Strings.CAUTION, Strings.HINT_AVAILABLE) {
                                    @Override
                                    public void onConfirm() {
                                        game.eventTracker.logClick(getScreenType().name() + "_watch_rewarder");
                                        if (game.adService.isRewardedVideoLoaded()) {
                                            game.adService.showRewardedVideo();
                                            // False marks this as a normal video, so onAdResult
                                            // grants getVideoReward rather than getFairyReward.
                                            OneTouchGame.fairyReward = false;
                                        } else {
                                            game.eventTracker.showMessage(Strings.CANNOT_LOAD_REWARDED);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } else {
                                game.eventTracker.showMessage(Strings.CANNOT_LOAD_REWARDED);
                            }
                        }
                    }
                }
            }
        });

        // Only the L value is changed: it returns 1.1 times the superclass value.
        bottomBar = new com.badlogic.gdx.f.a.b.d_2(){
            @Override
            public float L() {
                return super.L()*1.1f;
            }
        };

        // The value passed is two thirds of the undo button's m() value.
        bottomBar.i(undoButton.m() * 0.67f);
        bottomBar.b(undoButton);
        bottomBar.b(restartButton);
        bottomBar.b(hintButton);
        //endregion
        bottomBar.W();
        // The fairy helper exists only for non-premium users; onResume and the WIN and
        // READY_FOR_END cases remove it.
        if (!Analytics.getInstance().isPremium()) {
            // A click dismisses it and starts a rewarded video marked as a fairy reward.
            fairyHint = new FairyHint(game);
            fairyHint.a(new com.badlogic.gdx.f.a.c.d_2() {

                @Override
                public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                    fairyHint.dismiss();
                    // Set before the video starts so onAdResult grants getFairyReward instead of
                    // getVideoReward.
                    OneTouchGame.fairyReward = true;
                    game.eventTracker.logClick("fairy_btn_clicked");
                    game.adService.showRewardedVideo();
                }
            });
        }
    }
    /**
     * Null for premium users and after removal, so every use checks for null first.
     */
    private FairyHint fairyHint;
    /**
     * Plays the skip-button tutorial once per install, right after a restart, and never on daily
     * levels.
     */
    private void playHintTutorial() {
        // The skip_hint flag is stored before anything is shown, so the tutorial never runs twice,
        // even if it is cut short.
        if (Preferences.getBoolean("skip_hint") || level.isDaily()) {
            return;
        }
        // The image and badge are added to the frame and top bar only on this one run.
        Preferences.putBoolean("skip_hint", true);
        hintFrame.b(hintImage);
        hintImage.y();
        hintImage.b(1, 1, 1, 0);
        hintImage.f(0.5f);
        hintImage.d();
        // A two-step sequence of 0.6-second actions is built for the hint image.
        com.badlogic.gdx.f.a.a.p hintImageSeq = new com.badlogic.gdx.f.a.a.p();
        hintImageSeq.a(Actions.b(0.6f));
        hintImageSeq.a(Actions.a(0.6f));
        // The sequence is wrapped with a count of 3, after a first 0.3-second action.
        com.badlogic.gdx.f.a.a.l hintImageRepeat = new com.badlogic.gdx.f.a.a.l();
        hintImageRepeat.a(3);
        hintImageRepeat.a(hintImageSeq);
        hintImage.a(Actions.b(Actions.b(1f, 1f, 0.3f), hintImageRepeat));
        // The badge gets a timed chain with a 10-second step; it is added to topBar at the end.
        hintBadge.d();
        hintBadge.b(1, 1, 1, 0);
        hintBadge.a(Actions.a(Actions.b(0.6f), Actions.c(10f),
                Actions.a(0.6f), Actions.a()));
        topBar.b(hintBadge);
    }

    /**
     * Shows the next hint: marks moves already revealed by earlier hints, puts the marker at their
     * end, and draws up to five more steps as a path overlay.
     */
    final void showHints() {
        logHint();
        // Any earlier overlay is removed before a new one is built, so only one path shows at a
        // time.
        if (hintGroup != null) {
            hintGroup.d();
            hintGroup.a();
        }
        hintGroup = new HintGroup(game);
        // Earlier hints revealed five moves each, capped one below the vertex count so vertex
        // childrenCount still exists for the path start. With 12 vertices and hintsUsed 3, this is
        // min(15, 11) = 11.
        int childrenCount = Math.min(hintsUsed * 5, board.getVertices().b - 1);
        // The path reaches at most five vertices past the revealed ones; continuing the example,
        // min(16, 12) = 12, so only vertex 11 is left.
        int extendCount = Math.min(childrenCount + 5, board.getVertices().b);
        // Runs once for each earlier hint, newest first. On the first hint, hintsUsed is 0, so
        // nothing is revealed and no marker is set.
        for (int j = hintsUsed; j > 0; j--) {
            // Each pass shows only moves counted from l on; for hintsUsed 2, the passes use l = 5
            // and then l = 0.
            int l = (j - 1) * 5;
            int extracted = 0;
            // Vertex indices are walked in order, as the path; each counted move raises extracted
            // until childrenCount is reached.
            for (int i = 0; extracted < childrenCount && i < board.getVertices().b; i++) {
                // An unfilled vertex counts through the first earlier filled vertex whose compare
                // against its endpoints is not NO_EQUAL, and that vertex is the one shown.
                if (!board.getVertices().a(i).isFilled()) {
                    // If no earlier vertex matches, this index adds nothing to the count.
                    for (int k = 0; k < i; k++) {
                        if (!board.getVertices().a(k).isFilled() || board.getVertices().a(k).compare(board.getVertices().a(i).getStart(),
                                board.getVertices().a(i).getEnd(), false) == Vertex.Match.NO_EQUAL) {
                            continue;
                        } else {
                            // Moves counted before l are not shown again in this pass.
                            if (extracted >= l) {
                                board.getVertices().a(k).showHint();
                            }
                            extracted++;
                            break;
                        }
                    }
                } else {
                    // Filled vertices count and are shown in their own place.
                    if (extracted >= l) {
                        board.getVertices().a(i).showHint();
                    }
                    extracted++;
                }
            }
            // The marker goes to the end tile of the last revealed move, where the next move must
            // start; it is set again on each pass with the same value.
            board.setActiveMarker(new ActiveMarker(board.getVertices().a(childrenCount - 1).getEnd()));
        }
        // Path points: the start tile of vertex childrenCount, then each end tile up to
        // extendCount, which gives at most six tiles.
        Array<Tile> candidates = new Array<>();
        // On the first hint this is the start of vertex 0, so the path begins at the puzzle's
        // first tile.
        candidates.a(board.getVertices().a(childrenCount).getStart());
        for (int i = childrenCount; i < extendCount; i++) {
            candidates.a(board.getVertices().a(i).getEnd());
        }
        // The second argument passed to setPath is false.
        hintGroup.setPath(candidates, false);
        board.b(hintGroup);
        // Raised after drawing, so the next request reveals five more moves and is saved with the
        // level.
        hintsUsed++;
    }

    /**
     * Brings the board back to its first state: overlay removed, undo cleared, no marker, vertices
     * at initialState, tiles reset. With newTheme it also picks new colours and sizes.
     */
    final void resetBoard(boolean newTheme) {
        // Same random colour choice as loadBoard.
        if (newTheme) {
            int colorIdx = (int) (Logger.random().nextFloat() * GameConfig.themePalette.length);
            GameConfig.themeColor = GameConfig.themePalette[colorIdx];
            GameConfig.themeLight = new Color(GameConfig.themeColor).b(0.156f, 0.156f, 0.156f, 0);
            GameConfig.themeDark = new Color(GameConfig.themeColor).b(-0.156f, -0.156f, -0.156f, 0);
            GameConfig.highlightColor = new Color(-858662401);
        }
        // The overlay is removed and nulled so the hint button sees no active hint.
        if (hintGroup != null) {
            hintGroup.d();
            hintGroup.a();
            hintGroup = null;
        }
        // hintsUsed is left unchanged, so hints after a reset still reveal further moves.
        undoStack.d();
        board.setActiveMarker(null);
        // Each vertex gets setSolved(false) and its own initialState back.
        for (int i = 0; i < board.getVertices().b; i++) {
            board.getVertices().a(i).setSolved(false);
            board.getVertices().a(i).setState(board.getVertices().a(i).initialState);
        }
        // Tile effects are stopped for every tile, whatever the theme flag.
        for (int i = 0; i < board.getTiles().b; i++) {
            board.getTiles().a(i).reset();
            board.getTiles().a(i).stopEffects();
        }
        // Colour and size are set again only with a new theme; the sizes match loadBoard.
        if (newTheme) {
            for (int i = 0; i < board.getTiles().b; i++) {
                board.getTiles().a(i).a(GameConfig.themeColor);
                board.getTiles().a(i).setSizeFactor(0.3167f);
            }
            for (int i = 0; i < board.getVertices().b; i++) {
                board.getVertices().a(i).setSizeFactor(2 * 0.08f + 0.3167f);//bigger
            }
        }
    }

    /**
     * Places and adds the two bars, starts the hint button's attention for free locked users, and
     * adds the banner effect and fairy if they exist.
     */
    @Override
    public void layoutStage() {
        float bottomY;
        // Intro mode starts the top bar above the view and the bottom bar at the view's top, then
        // moves both in over 0.3167 s.
        if (introMode) {
            topBar.a(0, -topBar.n());
            topBar.a(Actions.a(0, 0, 0.3167f, Interpolation.linear));
            this.bottomBar.a(width / 2.0f, height, Align.bottom);
            // Locked games reserve banner height under the bottom bar; unlocked games use 1.1
            // times the bar's n() instead.
            if (!game.unlocked) {
                // Added to topOffset to give the distance the bottom bar moves.
                bottomY = this.bottomBar.n() + OneTouchGame.bannerHeight;
                bottomBar.a(Actions.a(Actions.b(0, -(bottomY + OneTouchGame.topOffset), 0.3167f, Interpolation.linear),
                        Actions.a(new Runnable() {
                            @Override
                            public void run() {
                                // Attention starts only after the slide ends, and only if the user
                                // is neither premium nor unlocked at that time.
                                if (!Analytics.getInstance().isPremium() && !game.unlocked) {
                                    hintButton.startAttention();
                                }
                            }
                        })));
            } else {
                // Unlocked layout has no banner, so only the scaled bar size is moved.
                bottomY = this.bottomBar.n() * 1.1f;
                bottomBar.a(Actions.a(Actions.b(0, -(bottomY + OneTouchGame.topOffset), 0.3167f, Interpolation.linear),
                        Actions.a(new Runnable() {
                            @Override
                            public void run() {
                                if (!Analytics.getInstance().isPremium() && !game.unlocked) {
                                    hintButton.startAttention();
                                }
                            }
                        })));
            }
        } else {
            // Without intro, both bars are placed at once, always leaving room for the banner.
            topBar.a(0, 0);
            // This places the bottom bar with bannerHeight subtracted even when unlocked; onResume
            // moves it for unlocked games whose bar holds no children.
            this.bottomBar.a(width / 2.0f, height - OneTouchGame.topOffset - OneTouchGame.bannerHeight - this.bottomBar.n(), Align.bottom);
            if (!Analytics.getInstance().isPremium() && !game.unlocked) {
                hintButton.startAttention();
            }
        }
        stage.b(topBar);
        stage.b(bottomBar);
        // The banner-cover effect exists only while locked; onResume and a primary-SKU purchase
        // remove it.
        if (!game.unlocked && OneTouchGame.bannerCover) {
            hintEffect = new HintEffect(game);
            stage.b(hintEffect);
        }
        // fairyHint is null for premium users, since buildStage did not create it.
        if (fairyHint != null)
            fairyHint.addToStage(stage);
    }

    /**
     * Clears the background until the screen is marked initialized, then draws the stage with the
     * bars' and board's shapes drawn between the two stage calls.
     */
    @Override
    public void render(float delta) {
        // Before init, the frame is cleared to the theme background colour.
        if (!initialized) {
            Gdx.gl.glClearColor(GameConfig.backgroundColor.r, GameConfig.backgroundColor.g, GameConfig.backgroundColor.b, 1);
            // clear the color buffer
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        // Counts time even on skipped frames, so the 0.3-second wait ends.
        elapsed += delta;
        // Locked games draw nothing for the first 0.3 s after the screen starts.
        if (!game.unlocked) {
            if (elapsed < 0.3F) {
                return;
            }
        }
        // Camera and batch are updated before the stage calls so all drawing uses the same
        // projection.
        camera.a();
        batch.a(camera.f);
        stage.a(delta);

        // The shape renderer uses the camera's projection and draws filled shapes for the top bar
        // and board.
        shapeRenderer.a(camera.f);
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        topBar.drawShapes(shapeRenderer);
        board.drawShapes(shapeRenderer);
        shapeRenderer.e();
        stage.a();
    }

    /**
     * Updates hint and challenge displays on return, and turns on premium when the game has been
     * unlocked.
     */
    @Override
    public void onResume() {
        super.onResume();
        hintButton.setHintCount(Analytics.getInstance().getHints());
        challengeButton.refresh();
        // For unlocked games: the bottom bar is placed again if it has no children, the banner
        // effect is removed, and hints become unlimited.
        if (game.unlocked) {
            // The placement leaves room only for the bar itself, with no banner.
            if (bottomBar.b().b == 0) {
                bottomBar.a(width / 2.0f, height - bottomBar.n() * 1.1f, Align.bottom);
            }
            if (hintEffect != null) {
                hintEffect.a();
                hintEffect = null;
            }
            hintButton.stopAttention();
            // Integer.MAX_VALUE counts as unlimited; premium hint presses never lower it.
            Analytics.getInstance().setHints(Integer.MAX_VALUE);
            Analytics.getInstance().setPremium(true);
        }
        // Premium also removes the fairy helper for good by nulling it.
        if (Analytics.getInstance().isPremium()) {
            hintButton.stopAttention();
            if (fairyHint != null) {
                fairyHint.d();
                fairyHint.a();
                fairyHint = null;
            }
        }
        game.eventTracker.onScreenResume();
    }

    /**
     * Only created for locked games when OneTouchGame.bannerCover is set.
     */
    private HintEffect hintEffect;

    /**
     * Saves progress, ends the try, and returns to bonus packs or the pack's level list; it always
     * returns false.
     */
    @Override
    public boolean onBack() {
        // Saved first so the level resumes where it was left.
        saveState();
        HashMap<String, String> params = new HashMap<>();
        params.put("level_id", (level.getIndex() + 1) + "");
        params.put("pack_id", (level.getPack() + 1) + "");
        params.put("level_try_uuid", levelTryUuid);
        game.eventTracker.logEvent("LEVEL_TRY_ENDED", params, false);
        if (fairyHint != null) {
            fairyHint.d();
        }
        // Packs 1000 and above go back to BonusPopup for that pack and index; lower packs go to
        // level selection for the pack.
        if (level.getPack() >= 1000) {
            showScreen(new BonusPopup(game, level.getPack(), level.getIndex()));
        } else {
            showScreen(new LevelSelectScreen(game, level.getPack()));
        }
        // Returns false after switching screens.
        return false;
    }

    /**
     * Only the shape renderer created in the constructor is disposed here.
     */
    @Override
    public void dispose() {
        shapeRenderer.dispose();
    }

    /**
     * The hint-frame skip checks this type on the next screen to decide on the game_start ad
     * event.
     */
    @Override
    public ScreenType getScreenType() {
        return ScreenType.GAME_SCREEN;
    }

    /**
     * Handles board events: a win ends the try and caches a thumbnail, an error may show the lock
     * popup, and READY_FOR_END clears overlays before leaving.
     */
    @Override
    public void onGameEvent(GameEventListener.Event event) {
        switch (event) {
            // A win logs success, removes the fairy, stores the lock-direction flag, logs the
            // finish, and for non-daily levels saves a thumbnail before showing WinScreen.
            case WIN:
                HashMap<String, String> params = new HashMap<>();
                params.put("level_id", (level.getIndex() + 1) + "");
                params.put("pack_id", (level.getPack() + 1) + "");
                params.put("level_try_uuid", levelTryUuid);
                game.eventTracker.logEvent("LEVEL_TRY_SUCCEED", params, false);
                // The fairy helper is dismissed and nulled so later handlers skip it.
                if (fairyHint != null) {
                    fairyHint.dismiss();
                    fairyHint.d();
                    fairyHint.a();
                    fairyHint = null;
                }
                // The flag is stored for any lock set other than exactly 1 that passes the e_2
                // check, so onShow and SHOW_ERROR stop showing its popup.
                if (com.badlogic.gdx.math.e_2.c(level.getLockFlags()) && level.getLockFlags() != 1
                        && !Preferences.getBoolean("lock_direction_show" + level.getLockFlags())) {
                    Preferences.putBoolean("lock_direction_show" + level.getLockFlags(), true);
                }
                // Counts toward the every-third-level ad and logs finish time and hints.
                logLevelFinish();
                // Daily levels skip the solved-board effect and the thumbnail.
                if (!level.isDaily()) {
                    for (int i = 0; i < board.getTiles().b; i++) {
                        board.getTiles().a(i).stopEffects();
                    }
                    // Every vertex is marked solved before drawing.
                    for (int i = 0; i < board.getVertices().b; i++) {
                        board.getVertices().a(i).setSolved(true);
                    }
                    if (hintGroup != null) {
                        hintGroup.a();
                    }
                    //paint background
                    shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
                    // A white rectangle 10 units larger on each side is drawn behind the board,
                    // then the board's shapes on it.
                    shapeRenderer.a(Color.WHITE);
                    shapeRenderer.b(board.k() - 10, board.l() - 10, board.K() + 20, board.L() + 20);
                    board.drawShapes(shapeRenderer);
                    shapeRenderer.e();

                    //region cache a thumbnail of the solved board
                    batch.a();
                    board.a(batch, 1);
                    batch.b();
                    // Ratio of real pixels to game units. For a 720x1280 game view on a 1080x1920
                    // screen, both ratios are 1.5.
                    float screenWidthPerGameWidth = Gdx.graphics.b() / width;
                    float screenHeightPerGameHeight = Gdx.graphics.c() / height;
                    int width = (int) (board.m() * screenWidthPerGameWidth);
                    int height = (int) (board.n() * screenHeightPerGameHeight);
                    // In the example, a board at x 60 and 600 wide gives pixel x 90 and width 900;
                    // y is the screen height minus the board's top edge in pixels.
                    int x = (int) (screenWidthPerGameWidth * board.k());
                    // The local width and height declared above hide the screen's fields from here
                    // to the end of this block.
                    int y = (int) (Gdx.graphics.c() - screenHeightPerGameHeight * board.b(Align.top));
                    Pixmap image = null;
                    try {
                        //crop out background
                        image = Logger.grabScreen(x, y, width, height, false);
                        //resize background
                        float scale;
                        // The longer side is scaled to 0.75 of the frame's matching size; for
                        // 900x600 and a frame d() of 400, scale is 300/900, giving 300x200.
                        if (width > height) {
                            scale = game.gameLogic.thumbnailFrame.d() * 0.75f / width;
                        } else {
                            scale = game.gameLogic.thumbnailFrame.e() * 0.75f / height;
                        }
                        // The scaled image replaces the grabbed one in image.
                        image = Logger.scale((int) (width * scale), (int) (scale * height), image);
                        // Written to a file named l<pack>_<index>.cim.
                        PixmapIO.a(Gdx.files.c("l" + level.getPack() + "_" + level.getIndex() + ".cim"), image);
                    } catch (Exception e) {
                        Logger.log("cache image error " + e.getMessage());
                    }
                    // image.c() is called on whatever image was obtained, even after a failed
                    // write, as long as it is not null.
                    if (image != null) {
                        image.c();
                    }
                }
                // WinScreen is shown for daily levels as well as normal ones.
                showScreen(new WinScreen(game, level));
                break;
            // When bit value 2 is set in the lock flags and the flag has not been stored yet, an
            // error shows the lock-direction popup.
            case SHOW_ERROR:
                if ((level.getLockFlags() & 2) != 0) {
                    if (!Preferences.getBoolean("lock_direction_show" + level.getLockFlags())) {
                        // This popup's back action first cancels the active marker, so leaving it
                        // drops the move being made.
                        showScreen(new FairyPopup(game, level.getLockFlags()) {
                            @Override
                            public boolean onBack() {
                                // The outer screen's board is used, since the popup has its own
                                // fields.
                                if (GameScreen.this.board.getActiveMarker() != null) {
                                    GameScreen.this.board.getActiveMarker().cancel();
                                }
                                return super.onBack();
                            }
                        });
                    }
                }
                break;
            // Before leaving a level by skip, the fairy, tutorial image and badge are removed, the
            // screen is marked as ending, and any hint overlay is removed.
            case READY_FOR_END:
                if (fairyHint != null) {
                    fairyHint.dismiss();
                    fairyHint.d();
                    fairyHint.a();
                    fairyHint = null;
                }
                if (hintImage != null) {
                    hintImage.d();
                    hintImage.a();
                }
                if (hintBadge != null) {
                    hintBadge.d();
                    hintBadge.a();
                }
                // Marked as ending before the next screen is shown by the skip handler.
                setEnding(true);
                if (hintGroup != null) {
                    hintGroup.a();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs each selected move as LEVEL_PROGRESS with the stack size as its order and the end tile
     * id.
     */
    @Override
    public void onVertexSelected(Vertex selectedVertex) {
        // When the stack size is 1, the start tile is also logged with order 1, so the first
        // move's two endpoints are both recorded.
        if (undoStack.b == 1) {
            HashMap<String, String> params = new HashMap<>();
            params.put("level_id", (level.getIndex() + 1) + "");
            params.put("pack_id", (level.getPack() + 1) + "");
            params.put("level_try_uuid", levelTryUuid);
            params.put("level_progress_order", "" + undoStack.b);
            params.put("vertex_id", "" + selectedVertex.getStart().getId());
            game.eventTracker.logEvent("LEVEL_PROGRESS", params, false);
        }
        // A new map is used for the end-tile record, separate from the start-tile record above.
        HashMap<String, String> params = new HashMap<>();
        params.put("level_id", (level.getIndex() + 1) + "");
        params.put("pack_id", (level.getPack() + 1) + "");
        params.put("level_try_uuid", levelTryUuid);
        params.put("level_progress_order", "" + undoStack.b);
        params.put("vertex_id", "" + selectedVertex.getEnd().getId());
        game.eventTracker.logEvent("LEVEL_PROGRESS", params, false);
    }

    /**
     * Grants hint rewards after a rewarded video and premium after a matching purchase.
     */
    @Override
    public void onAdResult(HashMap<String, String> out) {
        super.onAdResult(out);
        // A fairy-started video grants getFairyReward hints; any other grants getVideoReward.
        if (out.containsKey("rewarded") && out.get("rewarded").equals("1")) {
            // The flag is cleared after use so the next video counts as normal unless the fairy
            // sets it again.
            if(OneTouchGame.fairyReward){
                Analytics.getInstance().addHints(Analytics.getInstance().getFairyReward());
            }else{
                Analytics.getInstance().addHints(Analytics.getInstance().getVideoReward());
            }
            OneTouchGame.fairyReward = false;
            hintButton.setHintCount(Analytics.getInstance().getHints());
        }
        // Only successful results with an sku are checked against the two known SKUs.
        if (out.containsKey("success") && out.get("success").equals("1")) {
            if (out.containsKey("sku")) {
                String sku = out.get("sku");
                // The primary SKU also removes the banner-cover effect; the secondary SKU only
                // turns on premium.
                if (sku.equals(OneTouchGame.primarySku)) {
                    if (hintEffect != null) {
                        hintEffect.a();
                        hintEffect = null;
                    }
                    Analytics.getInstance().setPremium(true);
                }
                // The secondary SKU is checked on its own, so an sku equal to both would set
                // premium twice.
                if (sku.equals(OneTouchGame.secondarySku)) {
                    Analytics.getInstance().setPremium(true);
                }
            }
        }
    }
}
