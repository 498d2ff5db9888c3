/*
 * Owns the game's assets in stages. The constructor puts a new asset manager on the game, setup
 * loads the splash atlas, and start queues the main atlas and the three sounds, then begins the
 * session and the streak check. isReady can be called repeatedly; once loading passes its check,
 * it copies regions, sounds and frames into public fields and creates the fonts and the particle
 * effect. Screens read these fields directly, so they stay null until isReady has returned true.
 * dispose unloads every queued path and frees the fonts and the effect.
 */
package com.lanvivik.onetouch.liner;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.l;
import com.lanvivik.onetouch.liner.util.SoundPlayer;

/** The game's assets: the splash atlas first, then the game atlas, sounds, fonts and effects the screens use. */
public class GameLogic {
    static final String LOAD_ATLAS = "atlas/AtlasLoad.atlas";
    static final String ATLAS = "atlas/Atlas.atlas";
    /**
     * The order matters: isReady assigns indexes 0, 1 and 2 to SoundPlayer's click, undo and hint
     * sounds.
     */
    static final String[] SOUNDS = {"sound/click.wav", "sound/undo.wav", "sound/hint.wav"};

    // game screen
    public l menuIcon, backIcon, challengeIcon, hintFrameIcon, hintImageIcon, badgeBody, badgeCap, badgeArrow,
            undoIcon, restartIcon, hintIcon, thumbnailFrame;
    // win screen
    public l glowRegion, iconRegion, buttonBackground, portraitTile, landscapeTile, badgeRegion, bonusBadgeRegion,
            badgeGlowRegion, badgeDrawable, spinnerRegion;
    public com.badlogic.gdx.f.a.c.f_2 portraitFrame, landscapeFrame;
    public ParticleEffect confettiTexture;
    // the engine's default font (the game names no font file)
    public BitmapFont badgeFont, buttonFont, secondaryButtonFont, labelFont, menuFont, titleFont, hintFont;
    /** One picture per pack colour: as many as model.GameConfig.palettes (10). */
    public l[] levelPacks;
    /** The size level thumbnails are scaled to fit (the thumbnail frame's). */
    public final Viewport viewport = new Viewport();

    /**
     * Plain size holder whose fields are written by isReady from the thumbnail frame region; both
     * read 0 before then.
     */
    public static class Viewport {
        float width, height;

        public float width() { return width; }
        public float height() { return height; }
    }

    /**
     * Must run before setup, start, isReady or dispose, since they all use the asset manager it
     * stores on the game.
     */
    public GameLogic(OneTouchGame game) {
        game.assetManager = new com.badlogic.gdx.a.e_2();
    }

    /** Loads the splash atlas at once, so the splash can show its icon. */
    public static void setup(OneTouchGame game) {
        game.assetManager.load(LOAD_ATLAS, TextureAtlas.class);
        game.assetManager.a();
    }

    /** Queues the game assets and starts the session and the daily streak. */
    public static void start(OneTouchGame game) {
        // Queued after setup, so the splash atlas is already there while these load. The session
        // start and the streak check are called right after queueing, without waiting for the load
        // to finish.
        game.assetManager.load(ATLAS, TextureAtlas.class);
        for (String s : SOUNDS) game.assetManager.load(s, Sound.class);
        game.sendSessionStart();
        game.checkStreakRewards();
    }

    /** Fills the fields once loading is done; false while it is not. */
    public boolean isReady(OneTouchGame game) {
        // Until this check passes, every field is left as it was and false is returned. After
        // that, each call reassigns all fields and creates new fonts and a new particle effect.
        if (!game.assetManager.a()) return false;
        TextureAtlas atlas = game.assetManager.a(ATLAS, TextureAtlas.class);
        menuIcon = atlas.b("menu");
        backIcon = atlas.b("back");
        challengeIcon = atlas.b("challenge");
        hintFrameIcon = atlas.b("skip_frame");
        hintImageIcon = atlas.b("skip_image");
        badgeBody = atlas.b("badge_body");
        badgeCap = atlas.b("badge_cap");
        badgeArrow = atlas.b("badge_arrow");
        undoIcon = atlas.b("undo");
        restartIcon = atlas.b("restart");
        hintIcon = atlas.b("hint");
        thumbnailFrame = atlas.b("thumbnail_frame");
        glowRegion = atlas.b("glow");
        iconRegion = atlas.b("title_icon");
        buttonBackground = atlas.b("button");
        portraitTile = atlas.b("portrait_tile");
        landscapeTile = atlas.b("landscape_tile");
        badgeRegion = atlas.b("badge");
        bonusBadgeRegion = atlas.b("bonus_badge");
        badgeGlowRegion = atlas.b("badge_glow");
        badgeDrawable = atlas.b("medal");
        spinnerRegion = atlas.b("spinner");
        portraitFrame = new com.badlogic.gdx.f.a.c.k(atlas.b("portrait_frame"));
        landscapeFrame = new com.badlogic.gdx.f.a.c.k(atlas.b("landscape_frame"));
        // Ten entries, pack0 to pack9, matching the ten colours in model.GameConfig.palettes.
        levelPacks = new l[10];
        for (int i = 0; i < levelPacks.length; i++) levelPacks[i] = atlas.b("pack" + i);
        viewport.width = thumbnailFrame.d();
        viewport.height = thumbnailFrame.e();
        SoundPlayer.clickSound = game.assetManager.a(SOUNDS[0], Sound.class);
        SoundPlayer.undoSound = game.assetManager.a(SOUNDS[1], Sound.class);
        SoundPlayer.hintSound = game.assetManager.a(SOUNDS[2], Sound.class);
        confettiTexture = new ParticleEffect();
        badgeFont = new BitmapFont();
        buttonFont = new BitmapFont();
        secondaryButtonFont = new BitmapFont();
        labelFont = new BitmapFont();
        menuFont = new BitmapFont();
        titleFont = new BitmapFont();
        hintFont = new BitmapFont();
        return true;
    }

    public void dispose(OneTouchGame game) {
        game.assetManager.b(ATLAS);
        game.assetManager.b(LOAD_ATLAS);
        for (String s : SOUNDS) game.assetManager.b(s);
        // The fonts and the effect are created together in isReady, so a null badgeFont means
        // isReady never passed and there is nothing to free beyond the unloaded paths.
        if (badgeFont == null) return;
        for (BitmapFont f : new BitmapFont[]{badgeFont, buttonFont, secondaryButtonFont, labelFont, menuFont, titleFont, hintFont})
            f.dispose();
        confettiTexture.dispose();
    }
}
