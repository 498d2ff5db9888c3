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
import com.lanvivik.onetouch.liner.screen.ui.TutorialController;
import com.lanvivik.onetouch.liner.screen.ui.TutorialStage;

public class TutorialScreen extends BaseScreen implements GameEventListener {
    private TutorialController tutorialController;
    private Label titleLabel, hintLabel;
    private Level level;
    private Board board;
    private TutorialStage tutorialStage;
    private ShapeRenderer shapeRenderer;

    public TutorialScreen(OneTouchGame game, Level level) {
        super(game);
        this.level = level;

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);

        createLabels();
        layoutLabels();

        setupBoard();
        tutorialController = new TutorialController(game);
        // Path to show: the start of the first tile, then the end of every tile
        Array<Vertex> sequence = new Array<Vertex>();
        // The sequence holds one more vertex than there are tiles: 3 tiles give 4 vertices. The
        // board must have at least one tile.
        sequence.add(board.getTiles().get(0).getStartVertex());

        for (int i = 0; i < board.getTiles().size; i++)
            sequence.add(board.getTiles().get(i).getEndVertex());
        tutorialController.setSequence(sequence, true);
        board.setController(tutorialController);
        game.eventTracker.setThemeColor(GameConfig.primaryColor);
    }

    @Override
    public void createLabels() {
        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = game.gameLogic.titleFont;
        titleStyle.fontColor = GameConfig.labelColor;

        titleLabel = new Label(
                Analytics.TUTORIAL_TITLE, titleStyle);
        titleLabel.e(Align.center);
        // Both labels start with alpha 0.
        titleLabel.b(1f, 1f, 1f, 0f);

        Label.LabelStyle hintStyle = new Label.LabelStyle();
        hintStyle.font = game.gameLogic.hintFont;
        hintStyle.fontColor = GameConfig.labelColor;

        hintLabel = new Label(Analytics.TUTORIAL_HINT,
                hintStyle) {
            @Override
            public float K() {
                return BaseScreen.width * 0.8f;
            }
        };
        hintLabel.e(Align.center);
        hintLabel.c(true);
        hintLabel.b(1f, 1f, 1f, 0f);
    }

    @Override
    public void layoutLabels() {
        // The title is anchored by its bottom at 10% of the height and the hint by its top at 90%,
        // so they sit at opposite ends of the screen.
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

        board.getVertices().a(Board.DEFAULT_TYPE);
        for (int i = 0; i < board.getVertices().size; i++)
            board.getVertices().get(i).setScale(0.5f + 0.5f);

        for (int i = 0; i < board.getTiles().size; i++)
            board.getTiles().get(i).setScale(0.5f + 0.5f * 2f);

        // The array is created with room for one entry per tile.
        tutorialStage = new TutorialStage(game, board, new Array<>(board.getTiles().size));
        board.setStage(tutorialStage);
        board.setPosition(width / 2, height / 2,
                Align.center);

        stage.b(board);

        // Without this listener, onEvent would not receive READY_FOR_END or WIN.
        tutorialStage.setListener(this);
    }

    @Override
    public void render(float delta) {
        if (!skipClear) {
            Gdx.gl.glClearColor(GameConfig.clearColor.I,
                    GameConfig.clearColor.J,
                    GameConfig.clearColor.K,
                    1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }

        camera.a();
        batch.a(camera.f);
        stage.a(delta);

        shapeRenderer.a(camera.f);

        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        board.draw(shapeRenderer);
        shapeRenderer.e();

        stage.a();
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public com.lanvivik.onetouch.liner.screen.BaseScreen.ScreenType getType() {
        return ScreenType.TUTORIAL_SCREEN;
    }

    @Override
    public void onTileClicked(Tile tile) {
    }

    @Override
    public void onEvent(EventType event) {
        switch (event) {
            case READY_FOR_END:
                setCapturing(true);
                tutorialController.stop();
                tutorialController.reset();
                break;
            case WIN:
                tutorialController.stop();
                tutorialController.reset();

                for (int i = 0; i < board.getVertices().size; i++)
                    board.getVertices().get(i).playWin();

                setCapturing(Gdx.graphics.f());

                // Cache a scaled-down picture of the solved board
                float widthFactor = Gdx.graphics.b() / width;
                float heightFactor = Gdx.graphics.c() / height;
                int capWidth = (int) (board.getBoardWidth() * widthFactor);
                int capHeight = (int) (board.getBoardHeight() * heightFactor);

                Pixmap image = Logger.capture((int) (widthFactor * board.getBoardX()),
                        (int) (Gdx.graphics.c() - heightFactor
                                * board.getOffset(Align.top)),
                        capWidth, capHeight, false);

                try {
                    float factor;
                    // The longer side is scaled to 75% of the matching viewport dimension. For
                    // example, an 800×600 capture with viewport width 720 gives factor 0.675,
                    // which is 540×405.
                    if (capWidth > capHeight)
                        factor = game.gameLogic.viewport.width()
                                * 0.75f / capWidth;
                    else
                        factor = game.gameLogic.viewport.height()
                                * 0.75f / capHeight;
                    image = Logger.scale(
                            (int) (capWidth * factor),
                            (int) (capHeight * factor), image);
                    // The file name is "l" + pack + "_" + index + ".cim", one file per level.
                    PixmapIO.a(Gdx.files.c("l" + level.getPack() + "_" + level.getIndex()
                            + ".cim"), image);
                } catch (Exception e) {
                   Logger.log("cache image error "
                            + e.getMessage());
                }
                if (image != null)
                    image.c();

                // The current fitsPortrait value is stored before the flag is reset to false.
                Preferences.putValue("large_screen",
                        OneTouchGame.fitsPortrait);
                OneTouchGame.fitsPortrait = false;

                changeScreen(new WinScreen(game, level));
                break;
        }

    }
}
