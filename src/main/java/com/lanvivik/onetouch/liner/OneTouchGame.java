/*
 * Holds application-wide state in static fields that every screen and service shares, and routes
 * the engine's lifecycle callbacks to whichever BaseScreen is current. Startup creates the user
 * and session ids, computes design sizes and banner metrics, builds the game logic and ad
 * controller, then shows the splash screen. On resume, the time saved at pause decides whether a
 * new session begins, and a bonus or fairy popup may replace the current screen. A session_start
 * server request can override debug mode and GameConfig values. A daily streak kept in Preferences
 * triggers one-time milestone analytics events.
 */
package com.lanvivik.onetouch.liner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.o;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.utils.JsonValue;
import com.lanvivik.onetouch.liner.ads.AdController;
import com.lanvivik.onetouch.liner.config.GameConfig;
import com.lanvivik.onetouch.liner.screen.BaseScreen;
import com.lanvivik.onetouch.liner.screen.BonusPopup;
import com.lanvivik.onetouch.liner.screen.FairyPopup;
import com.lanvivik.onetouch.liner.screen.GameScreen;
import com.lanvivik.onetouch.liner.screen.SettingsScreen;
import com.lanvivik.onetouch.liner.screen.SplashScreen;
import com.lanvivik.onetouch.liner.screen.TouchHandlerDesktop;
import com.lanvivik.onetouch.liner.screen.TouchHandlerIphone;
import com.lanvivik.onetouch.liner.screen.daily.DailyStreakModel;
import com.lanvivik.onetouch.liner.services.AdService;
import com.lanvivik.onetouch.liner.services.EngineHost;
import com.lanvivik.onetouch.liner.services.RewardService;
import com.lanvivik.onetouch.liner.util.CrashReporter;
import com.lanvivik.onetouch.liner.util.Logger;
import com.lanvivik.onetouch.liner.util.Preferences;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.UUID;

//------------ [ M A I N   G A M E   C L A S S ] ------------------------------

public class OneTouchGame implements b_2 {

    // ------ application state ------

    public static Platform platform;
    public static String token = "";
    public static String price = "0.99";
    public static String defaultPrice = "0.99";
    public static String lastPurchase = "";
    public static String appTitle = "";
    public static String shareUrl = "";
    public static String[] tags;
    public static String[] labels;
    public static String language = "";
    public static String region = "";
    public static String adUnitId = "";
    public static String bundleId = "";
    public static String storeName = "";
    public static String communityUrl = "https://www.facebook.com/Community/";
    public static String appVersion = "";
    public static String primarySku = "premium";
    public static String secondarySku = "premium_sale";
    public static String rateUrl = "https://example.com/onetouch/rate";
    public static String termsUrl = "https://example.com/onetouch/terms";
    public static String policyUrl = "https://example.com/onetouch/privacy";
    public static String supportEmail = "support@example.com";

    public static boolean isNarrowScreen = false;
    /**
     * Starting value only; updateScreenLayout replaces both banner sizes during a(), using the
     * tablet or phone branch.
     */
    public static float bannerHeight = 115f;           // banner ad height
    public static float bannerWidth = 1000f;           // banner ad width
    public static float buttonWidth = 250f;
    public static float hintWidth = 300f;
    /**
     * Set again from the banner_cover value in the session_start response; true only when that
     * value equals 1.
     */
    public static boolean bannerCover = false;          // overlay mode for banners
    public static boolean fitsPortrait = true;           // hintWidth fits into 90% of the design width
    public static float scrollOffset = 0f;
    public static float topOffset = 0f;                // space kept above the top bar (notch)

    public static boolean isPaused = false;
    public static boolean wasLaunched = false;
    public static boolean debugMode = false;
    /**
     * Read by d() on a normal resume: it tags the APPLICATION_OPEN event as local, then is cleared
     * just before a BonusPopup is shown.
     */
    public static boolean pushPending = false;
    public static String sessionKey = "";

    public static boolean rewardReady = false;
    public static boolean fairyReward = false;          // the next rewarded video pays the fairy reward


    public static int consecutiveDays = 0;              // number of days in a row the app was opened
    public static String sessionId = "";                // current play session id
    public static String userId = "";                   // uuid

    // ----- service components -----

    public GameLogic gameLogic;                         // game logic container
    public AdService adService;                         // advertisement handler
    public RewardService rewardService;
    public EngineHost eventTracker;                     // analytics service
    public AdController adController;

    GregorianCalendar today;
    GregorianCalendar sequenceEnd;



    /**
     * Starts at 0, so the first normal resume counts as more than a minute after the last pause
     * and opens a new session; d() also rewrites it whenever it starts a session.
     */
    protected long lastPauseTime;                           // time of last pause event
    protected BaseScreen currentScreen;
    /**
     * Created once by attachTouchHandler and then reused for every screen passed in later.
     */
    private BaseScreen.ScreenListener touchHandler;
    public com.badlogic.gdx.a.e_2 assetManager;
    protected o.a_2 inputListener;

    /**
     * The platform is stored in a static field, so every later instance overwrites the value that
     * all static checks read.
     */
    public OneTouchGame(Platform platform) {
        OneTouchGame.platform = platform;
    }

    public boolean isInitialized;
    public boolean unlocked;                            // no banner: ads removed by purchase

    // ------------ [ INITIALIZATION ] -----------------------------------

    @Override
    public void a() {


        // Constructed before any Preferences read, and every later step here reads or writes
        // stored values.
        new Preferences();

        // A new session id on every launch, while the user id is generated only when none is
        // stored and is then kept across launches.
        sessionId = UUID.randomUUID().toString();
        userId = Preferences.getString("user_id");
        if (userId.isEmpty()) {
            userId = UUID.randomUUID().toString();
            Preferences.putString("user_id", userId);
        }


        // Runs before any screen is created, so the static design sizes and scales in BaseScreen
        // are already set when the splash screen is shown and resized.
        updateScreenLayout();
        Analytics.startSession(sessionKey);


        gameLogic = new GameLogic(this);
        // Must exist before setDebugMode is called below.
        adController = new AdController();
        this.setScreen(new SplashScreen(this));

        Gdx.input.a(true);


        debugMode = Preferences.getBoolean("need_debug");
        // Desktop ignores the stored flag, and the session_start response skips its override on
        // desktop as well.
        if (platform == Platform.DESKTOP) debugMode = true;          // enforce debug mode
        adController.setDebugMode(debugMode);

        // event tracker
        if (eventTracker != null) eventTracker.init();

        // A launch time stored by an earlier launch means this one is not the first.
        if (Preferences.contains("first_launch_time")) Preferences.putBoolean("is_not_first", true);
        else Preferences.putLong("first_launch_time", System.currentTimeMillis());

    }



    /** session parameters request */

    public void sendSessionStart() {


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "session_start");

        ServerClient.ResponseCallback callback = new ServerClient.ResponseCallback() {

            @Override
            public void onResult(ServerClient.Response response) {

                // A null response is dropped without changing any setting.
                if (response == null) return;

                Logger.log(response.json.toString());
                if (response.status == ServerClient.ResponseStatus.VALID_SUCCESS) {

                    // If this first block throws, the callback returns and none of the fairy or
                    // prize settings below are applied.
                    try{
                        bannerCover = response.json.e("banner_cover") == 1;
                        // Desktop keeps the debug mode forced in a(); other platforms take
                        // need_debug only when the response contains that key.
                        if (platform != Platform.DESKTOP){
                            try {
                                if (response.json.b("need_debug")){
                                    debugMode = response.json.e("need_debug") == 1;
                                    adController.setDebugMode(debugMode);       // injects new value to controller instance
                                    // Persisting the flag means the next launch starts with the
                                    // server's choice even before this request answers.
                                    Preferences.putBoolean("need_debug", debugMode);          // save status in storage
                                    Logger.log("need_debug = " + response.json.e("need_debug"));
                                } else{
                                    Logger.log("need_debug unset");
                                }
                            } catch (Exception e){
                                Logger.log("need_debug unset");
                            }
                        }
                    } catch (Exception e){
                        return;
                    }

                    // Each of the next two blocks has its own catch, so a missing fairy_config
                    // still lets the prize values apply, and the reverse.
                    try {
                        JsonValue fairyConfig = response.json.a("fairy_config");
                        GameConfig.getInstance().setTimingBonusInterval(fairyConfig.e("timingBonusInterval"));
                        GameConfig.getInstance().setTimingBonusShowTime(fairyConfig.e("timingBonusShowTime"));
                        GameConfig.getInstance().setFairyShowTime(fairyConfig.e("fairy_show_time"));
                        GameConfig.getInstance().setFairyShowTimeFast(fairyConfig.e("fairy_show_time_fast"));
                        GameConfig.getInstance().setFairyRequestTime(fairyConfig.e("fairy_request_time"));
                    } catch (Exception e){}


                    try {
                        GameConfig.getInstance().setPrizeFairyHint(response.json.e("prize_fairy_hint"));
                        GameConfig.getInstance().setPrizeDailyHint(response.json.e("prize_daily_hint"));
                        GameConfig.getInstance().setPriceForWin(response.json.e("price_for_win"));
                        GameConfig.getInstance().setPrizeRewardedHint(response.json.e("prize_rewarded_hint"));
                        GameConfig.getInstance().setInitialHint(response.json.e("initial_hint"));
                    }catch (Exception e){}
                }
            }
        };
        ServerClient.sendRequest(callback, params);

        // Logged right after the request is handed to ServerClient, whatever the response turns
        // out to be.
        if (eventTracker != null) eventTracker.logEvent("session_start_game", null, false);

    }


    /** check  available sequential launches */
    public void updateDailySequence() {

        // Both calendars start at the current moment; sequenceEnd is then moved to the stored
        // start date plus the streak length.
        today = new GregorianCalendar();       // today
        sequenceEnd = new GregorianCalendar();

        DailyStreakModel.DateSnapshot d0 = new DailyStreakModel.DateSnapshot();
        DailyStreakModel.DateSnapshot dT = new DailyStreakModel.DateSnapshot();

        dT.day = today.get(GregorianCalendar.DAY_OF_MONTH);
        dT.month = today.get(GregorianCalendar.MONTH);
        dT.year = today.get(GregorianCalendar.YEAR);

        // Reads the stored start date; the month uses the calendar's zero-based numbering, because
        // that is how it was saved.
        d0.year = (int) Preferences.getLong("daily_sequence_y");
        d0.month = (int) Preferences.getLong("daily_sequence_m");
        d0.day = (int) Preferences.getLong("daily_sequence_d");

        // A -1 in any part is treated as no streak yet: today becomes the start and the count is
        // 1.
        if (d0.year == -1 || d0.month == -1 || d0.day == -1) {   // not started yet
            Preferences.putLong("daily_sequence_y", dT.year);
            Preferences.putLong("daily_sequence_m", dT.month);
            Preferences.putLong("daily_sequence_d", dT.day);
            Preferences.putLong("count_sequence", 1);
            consecutiveDays = 1;
        } else {

            consecutiveDays = (int) Preferences.getLong("count_sequence");

            sequenceEnd.set(GregorianCalendar.YEAR, d0.year);
            sequenceEnd.set(GregorianCalendar.MONTH, d0.month);
            sequenceEnd.set(GregorianCalendar.DAY_OF_MONTH, d0.day);

            // Example: start 10 March with count 3 gives sequenceEnd 13 March, the one day that
            // extends the streak.
            sequenceEnd.add(GregorianCalendar.DAY_OF_MONTH, consecutiveDays);


            // Opening on exactly that day raises the count. For example, 3 becomes 4, and
            // sequenceEnd moves one day later for the next check.
            if (today.get(GregorianCalendar.YEAR) == sequenceEnd.get(GregorianCalendar.YEAR)
                    && today.get(GregorianCalendar.DAY_OF_YEAR) == sequenceEnd.get(GregorianCalendar.DAY_OF_YEAR)) {
                consecutiveDays++;
                Preferences.putLong("count_sequence", consecutiveDays);

            } else if (today.compareTo(sequenceEnd) > 0) {

                // Any later day breaks the streak and restarts it today with count 1. An earlier
                // day, such as reopening on 11 or 12 March, changes nothing.
                Preferences.putLong("daily_sequence_y", dT.year);
                Preferences.putLong("daily_sequence_m", dT.month);
                Preferences.putLong("daily_sequence_d", dT.day);
                Preferences.putLong("count_sequence", 1);

                consecutiveDays = 1;

            }
        }
    }

    /** It's an achievement check depend on consecutive days count. */
    public void checkStreakRewards(){

        // The streak must be refreshed first, because the tiers below read consecutiveDays.
        updateDailySequence();


        // Only one tier is checked per call. A count of 9 checks only the 7-day flag, and a count
        // of 14 or more checks only the 14-day flag, so each flag is set at most once.
        if (consecutiveDays >= 7) {
            if (consecutiveDays >= 14) {
                if (!Preferences.getBoolean("m_open_app_day_inrow_14")) {
                    Preferences.putBoolean("m_open_app_day_inrow_14", true);
                    eventTracker.logEvent("m_open_app_day_inrow_14", null, false);
                }
            } else {
                if (!Preferences.getBoolean("m_open_app_day_inrow_7")) {
                    Preferences.putBoolean("m_open_app_day_inrow_7", true);
                    eventTracker.logEvent("m_open_app_day_inrow_7", null, false);
                }
            }
        } else if (consecutiveDays >= 5) {
            if (!Preferences.getBoolean("m_open_app_day_inrow_5")) {
                Preferences.putBoolean("m_open_app_day_inrow_5", true);
                eventTracker.logEvent("m_open_app_day_inrow_5", null, false);
            }
        } else if (consecutiveDays >= 3) {
            if (!Preferences.getBoolean("m_open_app_day_inrow_3")) {
                Preferences.putBoolean("m_open_app_day_inrow_3", true);
                eventTracker.logEvent("m_open_app_day_inrow_3", null, false);
            }
        }
    }

    /**
     *
     * Automatically adjust screen resolution for tablets and smartphones.
     *
     * */
    public void updateScreenLayout() {

        // set up orientation constants
        float aspect = 1f * Gdx.graphics.b() /
                (Gdx.graphics.c() * 1f);
        // Below 0.49 the width is fixed at 750 and the height is derived. Example: 0.45 gives 750
        // / 0.45 ≈ 1666.7. Otherwise the height is fixed at 1336 and the width is 1336 times the
        // ratio. Example: 0.5625 gives about 751.5.
        if (aspect < 0.49f) {
            if (OneTouchGame.platform == Platform.IPHONE) isNarrowScreen = true;
            BaseScreen.designWidth = 750;
            BaseScreen.designHeight = BaseScreen.designWidth / aspect;
        } else {
            // Dividing by c() / b() equals multiplying by the aspect computed above.
            BaseScreen.designHeight = 1336;
            BaseScreen.designWidth = BaseScreen.designHeight / (Gdx.graphics.c() /
                    (Gdx.graphics.b() * 1f));
        }

        // real screen dimension in pixels
        float w = Gdx.graphics.b();
        float h = Gdx.graphics.c();
        float ppiX = Gdx.graphics.g();
        float ppiY = Gdx.graphics.h();

        // screen diagonal in inches
        float x = (float) Math.sqrt(Math.pow((w / ppiX), 2) + Math.pow((h / ppiY), 2));

        // design units per screen pixel
        BaseScreen.scaleY = BaseScreen.designHeight / h;
        // Both scales turn a screen pixel count into design units, for example 1336 / 2672 = 0.5.
        BaseScreen.scaleX = BaseScreen.designWidth / w;

        // for tablets - use larger banner size
        if (x >= 6) {
            // A diagonal of 6 or more marks a tablet. Nothing here sets it back to false.
            AppInfo.tablet = true;
            bannerHeight = Logger.scaled(90) * BaseScreen.scaleY + 3f;
            bannerWidth = Logger.scaled(728) * BaseScreen.scaleX;
        } else {
            bannerHeight = Logger.scaled(50) * BaseScreen.scaleY + 3f;
            bannerWidth = Logger.scaled(320) * BaseScreen.scaleX;
        }

        // The button size uses the vertical scale, while the hint and banner widths use the
        // horizontal one.
        buttonWidth = Logger.scaled(250) * BaseScreen.scaleY;
        hintWidth = Logger.scaled(300) * BaseScreen.scaleX;
        // Example: a design width of 750 allows a hint width of up to 675.
        fitsPortrait = hintWidth <= BaseScreen.designWidth * 0.9;
    }

    /**
     *
     * Input Interaction Controller.
     * <p/>
     * Different types of events implemented by platform.
     *
     * @see com.lanvivik.onetouch.liner.screen.TouchHandlerDesktop
     * @see com.lanvivik.onetouch.liner.screen.TouchHandlerIphone
     */

    public void attachTouchHandler(BaseScreen screen, float w, float h) {

        // The first call picks the handler by platform, and later calls only attach that same
        // instance to the new screen.
        if (touchHandler == null){

            switch (platform) {
                case ANDROID:
                    touchHandler = new SettingsScreen(this, w, h);
                    break;

                case AMAZON:
                    touchHandler = new SettingsScreen(this, w, h);
                    break;

                case IPHONE:
                    // iPhone tablets share the desktop handler. AppInfo.tablet is set in
                    // updateScreenLayout, which a() runs first.
                    if (AppInfo.tablet) {
                        touchHandler = new TouchHandlerDesktop(this, w, h);
                    } else{
                        touchHandler = new TouchHandlerIphone(this, w, h);
                    }
                    break;

                case DESKTOP:
                    touchHandler = new TouchHandlerDesktop(this, w, h);
                    break;
            }

        }

        // The cast requires the chosen handler class to also be a BaseScreen.
        screen.setInputHandler((BaseScreen)touchHandler);
        touchHandler.show(screen);
    }


    /**
     * Shows a rewarded ad and passes the reward to the current screen.
     */

    public void grantRewardedAd() {

        // The current screen receives the rewarded=1 map as soon as showRewarded returns.
        adController.showRewarded();
        HashMap<String, String> params = new HashMap<>();
        params.put("rewarded", "1");
        // With no current screen, the reward map is not delivered anywhere.
        if (getScreen() != null) getScreen().onAdResult(params);

    }

    public enum Platform {
        ANDROID,
        AMAZON,
        IPHONE,
        DESKTOP,
        HTML
    }

    @Override
    public void e() {

        // The screen is hidden before the game logic is disposed.
        if (currentScreen != null) currentScreen.hide();

        // Exceptions are swallowed, so if dispose throws, the crash reporter is not flushed.
        try {
            gameLogic.dispose(this);
            CrashReporter.flush();
        } catch (Exception e) {
        }
    }

    @Override
    public void d() {


        // The splash and load screens are only resumed; session tracking and popups are skipped
        // for them.
        if (getScreen() != null && getScreen().getScreenType() == BaseScreen.ScreenType.SPLASH_SCREEN) {

            if (currentScreen != null) currentScreen.resume();

        } else if (getScreen() != null && getScreen().getScreenType() == BaseScreen.ScreenType.LOAD_SCREEN) {

            if (currentScreen != null) currentScreen.resume();

        } else {

            // reset game timer
            if (getScreen() != null && getScreen().getScreenType() == BaseScreen.ScreenType.GAME_SCREEN){
               ((GameScreen) getScreen()).elapsed = 0f;
            }

            // On a game screen, elapsed was reset to 0 just above, before resuming.
            if (currentScreen != null) currentScreen.resume();

            try {
                // A session restarts only after more than 60000 ms since the last pause. Example:
                // paused at t and resumed at t + 90 s gives a new sessionId and an
                // APPLICATION_OPEN event.
                if (System.currentTimeMillis() - lastPauseTime > 60000) {
                    lastPauseTime = System.currentTimeMillis();
                    sessionId = UUID.randomUUID().toString();


                    if (eventTracker != null) {
                        HashMap<String, String> p = new HashMap<>();                    // compile parameters
                        p.put("LAUNCH_TYPE", "RESUME");
                        // Marks the open as coming from a local push when pushPending was set
                        // before this resume.
                        p.put("PUSH_TYPE_ID", pushPending ? "local" : "null");
                        eventTracker.logEvent("APPLICATION_OPEN", p, false);
                    }
                }
            } catch (Exception e) {
            }

            // The flag is cleared before the popup is shown, so the bonus appears only once per
            // pending push.
            if (pushPending) {
                pushPending = false;
                if (getScreen() != null)
                    setScreen(new BonusPopup(this, -1, -1));
            }

            // display fairy on app resume event
            try {
                // The fairy is skipped on the very first launch, because a() sets is_not_first
                // only when a launch time was already stored.
                if (Preferences.getBoolean("is_not_first")) {
                    if (adController != null && this.adController.shouldShow("onResume")) {
                        // The popup receives the screen it replaces. If a BonusPopup was just
                        // shown, that popup becomes the argument.
                        setScreen(new FairyPopup(getScreen()));
                    }
                }
            } catch (Exception e){}

        }
    }

    @Override
    public void c() {
        // Records the pause time that d() compares against to decide whether to start a new
        // session.
        if (currentScreen != null) currentScreen.pause();
        lastPauseTime = System.currentTimeMillis();
    }

    // render should be processed by Screen
    @Override
    public void b() {
        // Nothing is drawn while no screen is set.
        if (currentScreen != null) currentScreen.render(Gdx.graphics.f());
    }

    @Override
    public void a(int width, int height) {
        // Only the current screen receives the new size; screens that were replaced are not
        // resized.
        if (currentScreen != null) currentScreen.resize(width, height);
    }

    public void setScreen(BaseScreen screen) {

        // The old screen is hidden before the new one takes over, and a null argument just leaves
        // no screen.
        if (currentScreen != null) currentScreen.hide();

        currentScreen = screen;

        if (currentScreen != null) {
            currentScreen.show();
            // The new screen is sized right away with the current graphics values, so it does not
            // need to wait for an engine resize call.
            currentScreen.resize(Gdx.graphics.b(), Gdx.graphics.c());
        }
    }

    /**
     * Returns the same screen that render, resize, pause and resume forward to.
     */
    public BaseScreen getScreen() {
        return currentScreen;
    }


}
