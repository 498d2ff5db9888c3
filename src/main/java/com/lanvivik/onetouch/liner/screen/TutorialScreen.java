/*
 * Runs a guided first level. The board comes from the given Level, and a hint animation traces its
 * solution path while title and hint labels are shown. The constructor's order matters: buildStage
 * creates the labels, layoutStage positions them and adds them to the stage, setupBoard adds the
 * board and progress tracker and registers this screen as listener, and only then is the hint path
 * built from the board's segments. render clears the screen and draws the stage and the board's
 * filled shapes each frame. On WIN, the screen captures and scales the board area, writes it to a
 * cache file named after the level, and moves to WinScreen.
 */
package com.lanvivik.onetouch.liner.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.Board;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.model.GameEventListener;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.model.Tile;
import com.lanvivik.onetouch.liner.model.Vertex;
import com.lanvivik.onetouch.liner.util.Logger;
import com.lanvivik.onetouch.liner.util.Preferences;
import com.lanvivik.onetouch.liner.screen.widget.HintGroup;
import com.lanvivik.onetouch.liner.screen.widget.LevelProgress;

public class TutorialScreen extends BaseScreen implements GameEventListener {
    private HintGroup hintGroup;
    private Label titleLabel, hintLabel;
    private Level level;
    private Board board;
    private LevelProgress levelProgress;
    private ShapeRenderer shapeRenderer;

    public TutorialScreen(OneTouchGame game, Level level) {
        super(game);
        this.level = level;

        // Owned by this screen and released in dispose.
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);

        // buildStage must run first because layoutStage positions the labels it creates.
        buildStage();
        layoutStage();

        // setupBoard assigns board, which the hint path below reads.
        setupBoard();
        hintGroup = new HintGroup(game);
        // Path to show: the start of the first segment, then the end of every segment
        Array<Tile> sequence = new Array<Tile>();
        // The sequence holds one more dot than there are segments: 3 segments give 4 dots. The
        // board must have at least one segment.
        sequence.a(board.getVertices().a(0).getStart());

        for (int i = 0; i < board.getVertices().b; i++)
            sequence.a(board.getVertices().a(i).getEnd());
        hintGroup.setPath(sequence, true);
        // The hint overlay is added to the board, so it moves and draws with it.
        board.b(hintGroup);
        game.eventTracker.applyColor(GameConfig.primaryColor);
    }

    @Override
    public void buildStage() {
        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = game.gameLogic.titleFont;
        titleStyle.fontColor = GameConfig.labelColor;

        titleLabel = new Label(
                Analytics.TUTORIAL_TITLE, titleStyle);
        titleLabel.e(Align.center);
        titleLabel.b(1f, 1f, 1f, 0f);

        Label.LabelStyle hintStyle = new Label.LabelStyle();
        hintStyle.font = game.gameLogic.hintFont;
        hintStyle.fontColor = GameConfig.labelColor;

        hintLabel = new Label(Analytics.TUTORIAL_HINT,
                hintStyle) {
            @Override
            public float K() {
                // Returns 80% of the screen width; a width of 480 gives 384.
                return BaseScreen.width * 0.8f;
            }
        };
        hintLabel.e(Align.center);
        hintLabel.c(true);
        hintLabel.b(1f, 1f, 1f, 0f);
    }

    @Override
    public void layoutStage() {
        // The title anchors its bottom at 10% of the height and the hint anchors its top at 90%; a
        // height of 800 gives 80 and 720.
        titleLabel.a(width / 2, height * 0.10f, Align.bottom);
        hintLabel.a(width / 2, height * 0.90f, Align.top);

        stage.b(titleLabel);
        stage.b(hintLabel);

        titleLabel.a(Actions.a(Actions.c(0.15835f),
                Actions.b(0.5f)));
        hintLabel.a(Actions.a(Actions.c(1.5f),
                Actions.b(0.5f)));
    }

    private void setupBoard() {
        board = level.board;

        board.getTiles().a(Board.TILE_ORDER);
        for (int i = 0; i < board.getTiles().b; i++)
            board.getTiles().a(i).setSizeFactor(0.5f + 0.5f);

        for (int i = 0; i < board.getVertices().b; i++)
            board.getVertices().a(i).setSizeFactor(0.5f + 0.5f * 2f);

        // The array is created with room for one entry per segment.
        levelProgress = new LevelProgress(game, board, new Array<>(board.getVertices().b));
        board.a(levelProgress);
        board.a(width / 2, height / 2,
                Align.center);

        stage.b(board);

        // Without this listener, onGameEvent would not receive READY_FOR_END or WIN.
        levelProgress.setListener(this);
    }

    @Override
    public void render(float delta) {
        // When skipClear is set, this frame is drawn over the previous one without clearing.
        if (!skipClear) {
            Gdx.gl.glClearColor(GameConfig.clearColor.r,
                    GameConfig.clearColor.g,
                    GameConfig.clearColor.b,
                    1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }

        camera.a();
        batch.a(camera.f);
        stage.a(delta);

        shapeRenderer.a(camera.f);

        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        // The board's shapes are drawn every frame in Filled mode with this screen's own
        // shapeRenderer.
        board.drawShapes(shapeRenderer);
        shapeRenderer.e();

        stage.a();
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void dispose() {
        shapeRenderer.dispose();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.TUTORIAL_SCREEN;
    }

    @Override
    public void onVertexSelected(Vertex vertex) {
    }

    @Override
    public void onGameEvent(Event event) {
        switch (event) {
            case READY_FOR_END:
                setEnding(true);
                hintGroup.d();
                hintGroup.a();
                break;
            case WIN:
                hintGroup.d();
                hintGroup.a();

                // Every tile plays its win effect before the screen is captured.
                for (int i = 0; i < board.getTiles().b; i++)
                    board.getTiles().a(i).playWin();

                setEnding(true);

                // Cache a scaled-down picture of the solved board
                float widthFactor = Gdx.graphics.b() / width;
                float heightFactor = Gdx.graphics.c() / height;
                int capWidth = (int) (board.m() * widthFactor);
                int capHeight = (int) (board.n() * heightFactor);

                Pixmap image = Logger.grabScreen((int) (widthFactor * board.k()),
                        (int) (Gdx.graphics.c() - heightFactor
                                * board.b(Align.top)),
                        capWidth, capHeight, false);

                try {
                    float factor;
                    // Scales along the longer side so it becomes 75% of the matching viewport
                    // side. For example, capWidth 600 with a viewport width of 480 gives factor
                    // 0.6, so the image is 360 wide.
                    if (capWidth > capHeight)
                        factor = game.gameLogic.viewport.width()
                                * 0.75f / capWidth;
                    else
                        factor = game.gameLogic.viewport.height()
                                * 0.75f / capHeight;
                    image = Logger.scale(
                            (int) (capWidth * factor),
                            (int) (capHeight * factor), image);
                    // The file name joins pack and index, so pack 0, level 0 is written as
                    // "l0_0.cim".
                    PixmapIO.a(Gdx.files.c("l" + level.getPack() + "_" + level.getIndex()
                            + ".cim"), image);
                } catch (Exception e) {
                   // A failed scale or write is only logged; the screen still moves on to
                   // WinScreen.
                   Logger.log("cache image error "
                            + e.getMessage());
                }
                // The null check guards the release of whichever Pixmap is held after scaling.
                if (image != null)
                    image.c();

                // The current fitsPortrait value is stored under large_screen, then the flag is
                // reset to false.
                Preferences.putValue("large_screen",
                        OneTouchGame.fitsPortrait);
                OneTouchGame.fitsPortrait = false;

                changeScreen(new WinScreen(game, level));
                break;
        }

    }
}
