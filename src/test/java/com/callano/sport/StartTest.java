/*
 * Drives the app from launch to its main screen under Robolectric, against a fresh replacement
 * server for each test. Most tests go through Start's launch and host helpers, tap the consent,
 * splash, ad and main-screen views, and then check what the app started, toasted, stored or sent
 * to the server. Consent lives in UserDataCacheManager: isFirst stays true until the
 * tick-and-agree path runs, and tests that go straight past the consent call setFirst first. A
 * logged-in user comes either from logIn, which copies the server's login JSON into the cache, or
 * from TestSupport.login.
 */
package com.callano.sport;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callano.sport.activity.MainActivity;
import com.callano.sport.activity.SplashActivity;
import com.callano.sport.activity.SplashRActivity;
import com.callano.sport.activity.user.LoginActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.db.DataManager;
import com.callano.sport.db.RealmHelper;
import com.callano.sport.db.bean.StepRecord;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.fragment.NStepFragment;
import com.callano.sport.utils.AdCommonBizUtils;
import com.callano.sport.widget.StepWidget;
import com.callano.sport.widget.dialog.PermissionTipsDialogView;
import com.callano.sport.widget.dialog.TipLoginDialogView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.today.step.lib.TodayStepService;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

import static com.callano.sport.Start.findView;
import static com.callano.sport.Start.host;
import static com.callano.sport.Start.launch;
import static com.callano.sport.Start.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (J1-J4, J24-J26): launcher intent, consent, splash, main screen and its tabs, the server's ad switch, the
 * hot splash, the device reports and the step widget.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The server handle, kept so that tests can set its switches (setConfigure) and read back what
     * the app sent (deviceUploads, todaySteps).
     */
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // A static, so its value survives from one test to the next in the same process; it is
        // zeroed so that each test starts from the same value.
        MainActivity.lastInterstitialShow = 0;
    }

    @Test
    public void freshInstallAsksConsentThenShowsTheStepTabAndASecondStartSkipsIt() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        PermissionTipsDialogView consent = waitForView(splash, PermissionTipsDialogView.class);
        assertTrue(UserDataCacheManager.getInstance().isFirst());
        // The privacy policy link opens the privacy policy.
        consent.findViewById(R.id.diolog_permission_tips_tv_user_yisi).performClick();
        // getNextStartedActivity takes the privacy intent off the queue, so the peek after the
        // untick agree below sees only starts made after it.
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals("隐私策略", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("/ydprivacy.html"));
        // Runs the main-looper work the click posted before the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Agree without the tick: a toast, and the dialog stays.
        consent.findViewById(R.id.diolog_permission_tips_btn_agree2).performClick();
        assertEquals("阅读并勾选同意协议后才能正常使用", ShadowToast.getTextOfLatestToast());
        // Without the tick nothing is started: the queue emptied above is still empty.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        consent.findViewById(R.id.checkBox3).performClick();
        consent.findViewById(R.id.diolog_permission_tips_btn_agree2).performClick();
        // Consent given: the step service starts.
        assertEquals(TodayStepService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());

        // host blocks until the splash has started its next activity, then hosts the queued
        // services and creates that activity.
        Activity main = host(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        // isFirst turns false only on the ticked agree, so the second launch below skips the
        // consent.
        assertFalse(UserDataCacheManager.getInstance().isFirst());
        // Ads stay off because this test never turns on the server's ad switch.
        assertFalse(MApp.getInstance().isCanAd());
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_tab_rb_sport)).isChecked());
        // instantiateItem hands back the fragment the adapter holds for page 0.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof NStepFragment);

        // The logged-out nag: "later" closes it and the main screen goes on.
        TipLoginDialogView tip = waitForView(main, TipLoginDialogView.class);
        tip.findViewById(R.id.dialog_tip_login_tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findView(main.getWindow().getDecorView(), TipLoginDialogView.class));
        // "later" starts no activity, unlike "log in" at the end.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Zeroed again so the second launch starts from the same value as the first.
        MainActivity.lastInterstitialShow = 0;
        Activity splash2 = launch();
        Activity main2 = host(splash2);
        assertTrue(main2 instanceof MainActivity);
        // The consent is not shown a second time.
        assertNull(findView(splash2.getWindow().getDecorView(), PermissionTipsDialogView.class));
        // This time "log in" opens LoginActivity.
        waitForView(main2, TipLoginDialogView.class).findViewById(R.id.dialog_tip_login_tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingConsentClosesTheSplashAndAsksAgainNextTime() {
        Activity splash = launch();
        PermissionTipsDialogView consent = waitForView(splash, PermissionTipsDialogView.class);
        // Refusing finishes the splash, shows a toast, leaves isFirst true and starts nothing.
        consent.findViewById(R.id.diolog_permission_tips_btn_cancel).performClick();
        assertEquals("阅读并同意协议后才能正常使用", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isFirst());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The next launch shows the consent again because isFirst stayed true.
        waitForView(launch(), PermissionTipsDialogView.class);
    }

    @Test
    public void theServersAdSwitchTurnsAdsFloatingAdHotSplashAndReportsOnAndOff() {
        // Marks the consent as given, so the launch below goes straight past the dialog.
        UserDataCacheManager.getInstance().setFirst();
        logIn(1001);

        // With the switch still off: no floating ad view, screen-on starts nothing, and no device
        // report is sent.
        MainActivity main = (MainActivity) host(launch());
        assertFalse(MApp.getInstance().isCanAd());
        assertNull(main.findViewById(R.id.layout_ad_floating_tv_title));
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertTrue(server.deviceUploads().isEmpty());

        // Switched on at the server; the next cold launch reads the new value.
        server.setConfigure(MApp.AD_SWITCH_MARK, true);
        // The cold start shows layer 1, the CSJ splash ad; its skip word opens the main screen.
        Activity splash = launch();
        ViewGroup splashAds = splash.findViewById(R.id.activity_two_splash_container_csj);
        // The ad view is added some time after the splash is created, so the test waits for it.
        TestSupport.waitFor(() -> splashAds.getChildCount() > 0);
        assertFalse(splash.isFinishing());
        splashAds.findViewById(R.id.ad_corner).performClick();
        main = (MainActivity) host(splash);
        assertTrue(MApp.getInstance().isCanAd());
        // Activity recognition is not granted yet, so the step permission is asked for.
        assertEquals("android.permission.ACTIVITY_RECOGNITION", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A logged-in user's steps of today from the server.
        TestSupport.waitFor(() -> MApp.getInstance().getTodayStepInfo() != null);
        // Compares with the server's record for 1001, the user logIn stored above.
        assertEquals(server.todaySteps(1001), MApp.getInstance().getTodayStepInfo().stepNumber);
        TextView floating = (TextView) main.findViewById(R.id.layout_ad_floating_tv_title);
        assertNotNull(floating);
        assertEquals("福利", floating.getText().toString());
        // Activation is reported once for the logged-in user.
        TestSupport.waitFor(() -> server.deviceUploads().size() == 1);
        Map<String, String> upload = server.deviceUploads().get(0);
        assertEquals("active", upload.get("type"));
        assertEquals("1001", upload.get("userId"));

        // Layer 1's time runs out: layer 2, the Kuaishou splash ad, shows; its skip word opens the main screen.
        Activity splash2 = launch();
        ViewGroup splashAds2 = splash2.findViewById(R.id.activity_two_splash_container_csj);
        TestSupport.waitFor(() -> splashAds2.getChildCount() > 0);
        // Layer 1's view is kept so that the wait below can tell it has been replaced.
        View layer1 = splashAds2.getChildAt(0);
        // Six seconds of main-looper time run out layer 1's countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestSupport.waitFor(() -> splashAds2.getChildCount() > 0 && splashAds2.getChildAt(0) != layer1);
        assertFalse(splash2.isFinishing());
        splashAds2.findViewById(R.id.ad_corner).performClick();
        assertTrue(host(splash2) instanceof MainActivity);

        // Screen on: the hot splash shows its ad and closes itself when the ad ends.
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The screen-on broadcast on the main screen now starts SplashRActivity, hosted like the
        // cold start.
        Activity hot = host(main);
        assertTrue(hot instanceof SplashRActivity);
        TestSupport.waitFor(() -> ((ViewGroup) hot.findViewById(R.id.splash_container_csj)).getChildCount() > 0);
        // Another six seconds end the hot splash's ad, and the screen finishes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(hot.isFinishing());

        // uploadActive adds the Disposable of its request to the list; once that is disposed the
        // request has ended, and the server still holds one upload, so the activation is not
        // reported twice.
        List<Disposable> reports = new ArrayList<>();
        AdCommonBizUtils.uploadActive(reports);
        TestSupport.waitFor(() -> reports.get(0).isDisposed());
        assertEquals(1, server.deviceUploads().size());
    }

    @Test
    public void theRadioGroupTheIndexExtraAndToNewTabSwitchTabs() {
        UserDataCacheManager.getInstance().setFirst();
        // The main screen is built directly, with no splash, so no host step is needed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.act_main_vp);

        // The radio buttons map to pager pages 0, 1 and 2: sport, fitness and mine.
        main.findViewById(R.id.act_main_tab_rb_fitness).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.act_main_tab_rb_mine).performClick();
        assertEquals(2, pager.getCurrentItem());

        // The bus event carries the tab index as a string; the idle delivers it on the main
        // thread.
        RxBus.get().post("TO_NEW_TAB", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_tab_rb_sport)).isChecked());

        // A new intent with an "index" extra to an open main screen moves it to that tab, here 1,
        // fitness.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("index", 1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_tab_rb_fitness)).isChecked());
    }

    @Test
    public void backOnTheMainScreenOfALoggedInUserGoesHome() {
        UserDataCacheManager.getInstance().setFirst();
        TestSupport.login(server, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For a logged-in user, back starts the home screen instead of only closing.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theWidgetShowsEachStepCountAndItsTapOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // A widget of StepWidget with the widget_step layout; before any update it shows "0".
        int id = widgets.createWidget(StepWidget.class, R.layout.widget_step);
        assertEquals("0", stepText(widgets, id));

        // setPackage scopes the broadcast to this app; the "step" extra becomes the widget's text
        // once the idle delivers it.
        app.sendBroadcast(new Intent("com.callano.sport.widget.UPDATE_STEP_WIDGET").setPackage(app.getPackageName()).putExtra("step", 1234));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1234", stepText(widgets, id));

        // A new count from the step tab reaches the widget and today's guest record.
        MApp.getInstance().setCurStep(4321);
        MApp.getInstance().setCurStep(4400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4400", stepText(widgets, id));
        DataManager dataManager = new DataManager(new RealmHelper());
        // Records are looked up by user id and a yyyy-MM-dd date, here today's.
        List<StepRecord> records = dataManager.queryStepRecordList(0L, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        assertEquals(1, records.size());
        assertEquals(4400, (int) records.get(0).getStepNumber());
        // Closes the Realm this test opened so it is not left open after the test.
        dataManager.closeRealm();

        // The widget tap sets an alarm instead of starting an activity at once, so the relaunch is
        // read from the next alarm's PendingIntent.
        widgets.getViewFor(id).findViewById(R.id.widget_step_ll_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    /**
     * Reads the step TextView of the widget's current view.
     */
    private static String stepText(ShadowAppWidgetManager widgets, int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_step_tv_step)).getText().toString();
    }

    /**
     * Turns the server's login JSON for the id into the app's cache: the token and the same object
     * parsed as UserInfo.
     */
    private void logIn(int userId) {
        JsonObject login = new Gson().fromJson(server.loginJson(userId), JsonObject.class);
        UserDataCacheManager.getInstance().setToken(login.get("token").getAsString());
        UserDataCacheManager.getInstance().saveUserInfo(new Gson().fromJson(login, UserInfo.class));
    }
}
