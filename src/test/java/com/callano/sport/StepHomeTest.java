/*
 * Tests the step home tab, the daily goal, the rankings and likes, the share poster and the medal
 * claim against the replacement server, mostly as the PHONE user. openHomeWithSteps fakes a
 * step-counter sensor and binds a real TodayStepService, so the tab reads its count from sensor
 * events. openHome waits until today's server record and the first ranking page have loaded. Each
 * screen a test opens goes through open, which records its controller so closeScreens can destroy
 * it after the test. layout forces a measure and layout pass before RecyclerView rows are read,
 * and sleepIdle gives stray requests time to reach the server before counts are compared.
 */
package com.callano.sport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callano.sport.activity.MainActivity;
import com.callano.sport.activity.sport.ShareDailyStepActivity;
import com.callano.sport.activity.sport.SportRankingActivity;
import com.callano.sport.activity.sport.SportRankingMoreActivity;
import com.callano.sport.activity.user.UserSetActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.widget.dialog.DoubleTipsDialogView;
import com.callano.sport.widget.dialog.NMedalDialogView;
import com.callano.sport.widget.dialog.TodayTargetDialogView;
import com.callano.sport.widget.view.SportProgress;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;
import com.today.step.lib.TodayStepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The step home tab (J4-J6), the daily goal (J7), today's ranking and likes (J8, J9), sharing today's steps (J10) and
 * the medal claim (J11), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class StepHomeTest {

    /** 晨风 (1004): 3000 steps today on the server, goal 5000, no medal received. */
    private static final String PHONE = "13800000004";
    /**
     * The server id used to read this user's records back, e.g. todaySteps(ME).
     */
    private static final int ME = 1004;

    private ReplacementServer server;
    private Application app;
    /**
     * Set only by openHomeWithSteps; count uses both fields, so count may only run after that
     * helper.
     */
    private SensorManager sensors;
    private Sensor stepCounter;

    /** The screens a test opened; closed after it, so their timers and bus subscriptions end with the test. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeScreens() {
        // Walks backwards so the latest screen, e.g. a ranking screen, is destroyed before the
        // main screen that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        // Runs callbacks posted during destroy so none of them reaches the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ home tab (J4-J6)

    @Test
    public void sensorStepsFillTheRingAndAreUploadedWithTheRank() {
        TestSupport.login(server, PHONE);
        MainActivity main = openHomeWithSteps(7000);

        // The ring's value is the counted steps and its maximum the daily goal, so a value of 7000
        // over a maximum of 5000 is expected here.
        SportProgress ring = main.findViewById(R.id.frag_sport_sp_stepRingBar);
        assertEquals(7000, ring.getValue());
        assertEquals(5000, ring.getMaxValue());
        // 7000 steps: 4.2 km, 4.2 × 60 × 1.036 = 261.07 kcal.
        assertEquals("261.1", text(main, R.id.frag_sport_tv_kaluli));
        assertEquals("4.2", text(main, R.id.frag_sport_tv_gonli));

        // Waits until the tab's upload has reached the server before the rank is read.
        TestSupport.waitFor(() -> server.todaySteps(ME) == 7000);
        // Above 跑跑's 6200, below 阿杰's 9500: fourth.
        TestSupport.waitFor(() -> text(main, R.id.frag_n_step_ranking_tv_number).equals("NO. 4"));
        assertEquals("7000步", text(main, R.id.frag_n_step_ranking_tv_step));
        assertEquals("晨风", text(main, R.id.frag_n_step_ranking_tv_name));
        // The week's chart: today's upload is in it, and 7000 passes the goal of 5000 once.
        TestSupport.waitFor(() -> text(main, R.id.frag_n_step_tv_weekFinishTip).equals("很棒哦！一周1次达成目标"));

        // The calories tab; the week before holds no walk of 晨风, the week after it is this one again.
        main.findViewById(R.id.frag_n_step_tv_calories).performClick();
        // The chosen chart tab's text turns white.
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.frag_n_step_tv_calories)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.frag_n_step_tv_upWeek).performClick();
        TestSupport.waitFor(() -> text(main, R.id.frag_n_step_tv_weekFinishTip).isEmpty());
        main.findViewById(R.id.frag_n_step_tv_nextWeek).performClick();
        TestSupport.waitFor(() -> text(main, R.id.frag_n_step_tv_weekFinishTip).equals("很棒哦！一周1次达成目标"));
    }

    @Test
    public void aPausedStepTabPollsNoMoreAndReadsTheStepsAgainOnResume() {
        TestSupport.login(server, PHONE);
        MainActivity main = openHomeWithSteps(7000);
        SportProgress ring = main.findViewById(R.id.frag_sport_sp_stepRingBar);
        ActivityController<? extends Activity> controller = opened.get(0);
        // The TestScheduler replaces RxJava's computation scheduler, so the tab's polling interval
        // advances only with clock.advanceTimeBy; without the reset in finally, later tests would
        // keep this frozen clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // Shown again, the tab binds the service again half a second later, and polls on the clock.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();

            controller.pause();
            // 108000 is 8000 above the base event of 100000, yet ten seconds on the clock leave
            // the ring at 7000, so the paused tab did not poll.
            count(108000);
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(7000, ring.getValue());

            // After resume and the 500 ms bind delay the tab reads 8000 again.
            controller.resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            TestSupport.waitFor(() -> ring.getValue() == 8000);
        } finally {
            // Restores RxJava's default scheduler handlers even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void caloriesAndDistanceChartsDrawWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // In the German locale decimals format with a comma, e.g. 4,2; the test passes when both
        // charts switch without an exception and the tip stays the same.
        Locale.setDefault(Locale.GERMANY);
        try {
            TestSupport.login(server, PHONE);
            MainActivity main = openHomeWithSteps(7000);
            TestSupport.waitFor(() -> text(main, R.id.frag_n_step_tv_weekFinishTip).equals("很棒哦！一周1次达成目标"));
            main.findViewById(R.id.frag_n_step_tv_calories).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.frag_n_step_tv_kilometre).performClick();
            assertEquals("很棒哦！一周1次达成目标", text(main, R.id.frag_n_step_tv_weekFinishTip));
        } finally {
            // Restores the default locale so later tests format with a dot again.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void uploadIsCappedAt50000() {
        TestSupport.login(server, PHONE);
        // 60000 are counted, but the server's record and the rank row both hold 50000.
        MainActivity main = openHomeWithSteps(60000);
        TestSupport.waitFor(() -> text(main, R.id.frag_n_step_ranking_tv_step).equals("50000步"));
        assertEquals(50000, server.todaySteps(ME));
    }

    @Test
    public void cannotCountTipLeadsToTheSettings() {
        TestSupport.login(server, PHONE);
        MainActivity main = openHome();
        // The tip dialog's submit closes it and opens the user settings.
        main.findViewById(R.id.frag_n_step_jibuyiwen).performClick();
        DoubleTipsDialogView tip = waitForView(main, DoubleTipsDialogView.class);
        assertTrue(((TextView) tip.findViewById(R.id.dialog_double_tips_tv_content)).getText().toString().startsWith("无法计步"));
        tip.findViewById(R.id.dialog_double_tips_tv_submit).performClick();
        assertNull(findView(main.getWindow().getDecorView(), DoubleTipsDialogView.class));
        assertEquals(UserSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ daily goal (J7)

    @Test
    public void chosenGoalIsSavedOnTheServerAndRedrawsTheRing() {
        TestSupport.login(server, PHONE);
        MainActivity main = openHome();
        main.findViewById(R.id.frag_sport_tv_mb_wiget).performClick();
        TodayTargetDialogView dialog = waitForView(main, TodayTargetDialogView.class);
        // Rows of the goal list exist only after a layout pass, so row would find none without it.
        layout(main);
        RecyclerView goals = dialog.findViewById(R.id.dialog_today_target_rv);
        // The current goal starts selected.
        assertTrue(row(goals, "5000").isSelected());
        View tenThousand = row(goals, "10000");
        ((View) tenThousand.getParent()).performClick();
        layout(main);
        assertTrue(row(goals, "10000").isSelected());
        assertFalse(row(goals, "5000").isSelected());
        dialog.findViewById(R.id.dialog_today_target_tv_submit).performClick();

        SportProgress ring = main.findViewById(R.id.frag_sport_sp_stepRingBar);
        TestSupport.waitFor(() -> ring.getMaxValue() == 10000);
        // The new goal is in the server's user info and in the cached UserInfo.
        assertEquals(10000, JsonParser.parseString(server.userInfoJson(ME)).getAsJsonObject().get("dailyGoal").getAsInt());
        assertEquals(10000, UserDataCacheManager.getInstance().getUserInfo().dailyGoal);
    }

    // ------------------------------------------------------------------ ranking and likes (J8, J9)

    @Test
    public void homeRankingShowsTheTopFiveAndALikeCountsOnce() {
        TestSupport.login(server, PHONE);
        MainActivity main = openHome();
        RecyclerView ranking = main.findViewById(R.id.frag_sport_rv_ranking);
        // The ranking loads asynchronously; five rows are the top five.
        TestSupport.waitFor(() -> ranking.getAdapter().getItemCount() == 5);
        // getChildAt returns views only after layout.
        layout(main);
        View first = ranking.getChildAt(0);
        assertEquals("1", text(first, R.id.item_sport_ranking_tv_number));
        assertEquals("Lily", text(first, R.id.item_sport_ranking_tv_name));
        assertEquals("15000步", text(first, R.id.item_sport_ranking_tv_step));

        View like = first.findViewById(R.id.item_sport_ranking_iv_like);
        like.performClick();
        TestSupport.waitFor(() -> text(ranking.getChildAt(0), R.id.item_sport_ranking_tv_likeCount).equals("1"));
        // The like is recorded once on the server for 1005.
        assertEquals(1, server.likesToday(1005));
        layout(main);
        View liked = ranking.getChildAt(0);
        assertEquals("1", text(liked, R.id.item_sport_ranking_tv_likeCount));
        assertTrue(liked.findViewById(R.id.item_sport_ranking_iv_like).isSelected());

        // A second tap sends nothing: the row is already liked.
        liked.findViewById(R.id.item_sport_ranking_tv_likeCount).performClick();
        // Any second like request would have time to reach the server before the count is checked.
        sleepIdle();
        layout(main);
        assertEquals(1, server.likesToday(1005));
        assertEquals("1", text(ranking.getChildAt(0), R.id.item_sport_ranking_tv_likeCount));
    }

    @Test
    public void rankingScreenShowsMyRankAndPagesAndLikesOnce() {
        TestSupport.login(server, PHONE);
        MainActivity main = openHome();
        main.findViewById(R.id.frag_sport_tv_todayRanking).performClick();
        // The activity start comes after a request ends, so the test waits for it.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SportRankingActivity.class.getName(), intent.getComponent().getClassName());
        // The button uploads first, but no step was counted here and the server has more: nothing is sent.
        assertEquals(3000, server.todaySteps(ME));
        // Opened through open so that closeScreens destroys it after the test.
        SportRankingActivity ranking = open(SportRankingActivity.class, intent);
        // 3000 steps place this user fifth.
        TestSupport.waitFor(() -> text(ranking, R.id.act_sport_ranking_tv_number).equals("NO. 5"));
        assertEquals("3000步", text(ranking, R.id.act_sport_ranking_tv_step));
        RecyclerView list = ranking.findViewById(R.id.act_sport_ranking_list_rv);
        assertEquals(5, list.getAdapter().getItemCount());

        // Liking one's own entry from the header: the count rises once, the second tap sends nothing.
        View ownLike = ranking.findViewById(R.id.frag_n_step_ranking_iv_like);
        ownLike.performClick();
        TestSupport.waitFor(() -> text(ranking, R.id.frag_n_step_ranking_tv_likeNumber).equals("1"));
        assertTrue(ownLike.isSelected());
        assertEquals(1, server.likesToday(ME));
        shadowOf(Looper.getMainLooper()).idle();
        ranking.findViewById(R.id.frag_n_step_ranking_tv_likeNumber).performClick();
        sleepIdle();
        assertEquals(1, server.likesToday(ME));
        assertEquals("1", text(ranking, R.id.frag_n_step_ranking_tv_likeNumber));
        // The own row (fifth) shows the like and its count too.
        layout(ranking);
        assertTrue(list.getChildAt(4).findViewById(R.id.item_sport_ranking_iv_like).isSelected());
        assertEquals("1", text(list.getChildAt(4), R.id.item_sport_ranking_tv_likeCount));
        // The home tab hears of it and shows the own like as well.
        TestSupport.waitFor(() -> main.findViewById(R.id.frag_n_step_ranking_iv_like).isSelected());
        assertEquals("1", text(main, R.id.frag_n_step_ranking_tv_likeNumber));
    }

    @Test
    public void rankingByAreaShowsTheCountryAndTheCity() {
        TestSupport.login(server, "13800000001");
        MainActivity main = openHome();
        main.findViewById(R.id.frag_sport_tv_lookAll).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SportRankingMoreActivity.class.getName(), intent.getComponent().getClassName());
        // 13800000001's ranking; its second page lists that user's city.
        SportRankingMoreActivity activity = open(SportRankingMoreActivity.class, intent);
        assertEquals("步数排行榜", text(activity, R.id.act_common_ranking_tv_title));
        ViewPager pager = activity.findViewById(R.id.act_common_ranking_vp);
        // pageList waits for page 0, lays the screen out and returns its fragment's list.
        RecyclerView country = pageList(activity, pager, 0);
        TestSupport.waitFor(() -> country.getAdapter().getItemCount() == 5);

        // Page 1 is the city ranking; the idle lets its fragment load.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView city = pageList(activity, pager, 1);
        // 深圳: 小鹿 and 跑跑.
        TestSupport.waitFor(() -> city.getAdapter().getItemCount() == 2);
        layout(activity);
        assertEquals("小鹿", text(city.getChildAt(0), R.id.item_sport_ranking_tv_name));
        assertEquals("跑跑", text(city.getChildAt(1), R.id.item_sport_ranking_tv_name));
    }

    // ------------------------------------------------------------------ share today's steps (J10)

    @Test
    public void posterShowsTheUserAndTodaysStepsAndIsSavedToTheGallery() {
        TestSupport.login(server, PHONE);
        // 12345 steps: the intent carries them as "todayStep", and the poster shows 12345 / 10000
        // = 1.23 with the unit 万步.
        MainActivity main = openHomeWithSteps(12345);
        main.findViewById(R.id.frag_n_step_share).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareDailyStepActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12345, intent.getIntExtra("todayStep", 0));

        // Storage permissions are granted before the screen opens so that saving the poster can
        // write.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareDailyStepActivity share = open(ShareDailyStepActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晨风", text(share, R.id.act_share_daily_step_tv_name));
        assertEquals("1.23", text(share, R.id.act_share_daily_step_tv_todayStep));
        assertEquals("万步", text(share, R.id.act_share_daily_step_tv_todayStepText));

        // The poster is saved under DCIM as step_share*.jpg.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        share.findViewById(R.id.act_share_daily_step_iv_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = dcim.listFiles((dir, name) -> name.startsWith("step_share") && name.endsWith(".jpg"));
        assertNotNull(saved);
        // Exactly one file, so the click saved once.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // WeChat gets the same poster through its SDK; without WeChat on this device it is not sent, and the screen stays.
        share.findViewById(R.id.act_share_daily_step_iv_wxFriend).performClick();
        assertFalse(share.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSavedPosterShowsTheAvatarThatArrivedAfterTheScreenOpened() {
        // 跑跑's avatar on the server is green; the placeholder head is blue.
        TestSupport.login(server, "13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A slow network: the avatar arrives once the screen is up.
        Glide.tearDown();
        server.holdFiles();
        ShareDailyStepActivity share = open(ShareDailyStepActivity.class, new Intent(app, ShareDailyStepActivity.class));
        server.releaseFiles();
        View head = share.findViewById(R.id.act_share_daily_step_iv_headImg);
        // Waits until the head view is drawn green, i.e. the avatar has replaced the placeholder.
        TestSupport.waitFor(() -> TestSupport.isGreen(TestSupport.colorOf(head)));

        share.findViewById(R.id.act_share_daily_step_iv_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles((dir, name) -> name.startsWith("step_share"));
        assertEquals(1, saved.length);
        // colorUnder reads the saved file at the head view's place within the poster view.
        assertTrue(TestSupport.isGreen(TestSupport.colorUnder(saved[0], share.findViewById(R.id.act_share_daily_step_fl_sharePoster), head)));
    }

    // ------------------------------------------------------------------ medal claim (J11)

    @Test
    public void reachedMedalIsClaimedFromTheHomeTab() {
        TestSupport.login(server, "13800000001");
        // 10000 steps for 1001 are set before the screen opens, so the first load reaches the
        // medal.
        server.setTodaySteps(1001, 10000);
        MainActivity main = openHome();
        NMedalDialogView dialog = waitForView(main, NMedalDialogView.class);
        TestSupport.waitFor(() -> text(dialog, R.id.dialog_medal_n_tv_title).equals("获得万步先锋勋章"));
        // The server records medal 3 as received.
        TestSupport.waitFor(() -> server.receivedMedals(1001).contains(3));

        // "get" closes the dialog.
        dialog.findViewById(R.id.dialog_medal_n_tv_get).performClick();
        TestSupport.waitFor(() -> findView(main.getWindow().getDecorView(), NMedalDialogView.class) == null);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The main screen on its step tab, with today's server record loaded (as MainActivity fetches it) and the first
     * ranking shown.
     */
    private MainActivity openHome() {
        // A null intent opens the main screen as a plain start.
        MainActivity main = open(MainActivity.class, null);
        // todayStepInfo is set once the fetch of today's server record ends.
        TestSupport.waitFor(() -> MApp.getInstance().getTodayStepInfo() != null);
        RecyclerView ranking = main.findViewById(R.id.frag_sport_rv_ranking);
        // The adapter can still be null before the first load, so it is checked before its count.
        TestSupport.waitFor(() -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() > 0);
        return main;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the screen is shown when returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * A device whose step counter has counted the given steps today; the step tab then binds the step service
     * (half a second after it shows) and reads them.
     */
    private MainActivity openHomeWithSteps(int steps) {
        UserDataCacheManager.getInstance().setNotify(true);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A step-counter sensor on the shadow SensorManager, so listeners registered on it receive
        // the events count sends.
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepCounter);
        // A real TodayStepService whose binder is handed out for bind intents to it, so the tab's
        // bindService reaches it.
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        Intent bind = new Intent(app, TodayStepService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        // The counter is cumulative: the first event sets the base and the second gives today's
        // count, e.g. 100000 then 107000 yield 7000.
        count(100000);
        count(100000 + steps);

        MainActivity main = openHome();
        // The step tab binds the service half a second after it shows; this idle lets that happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SportProgress ring = main.findViewById(R.id.frag_sport_sp_stepRingBar);
        TestSupport.waitFor(() -> ring.getValue() == steps);
        return main;
    }

    /**
     * Sends one step-counter event whose value is the cumulative counter, not a step delta.
     */
    private void count(int counter) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepCounter).setValues(new float[]{counter}).setTimestamp(System.nanoTime()).build());
    }

    private static <T extends View> T waitForView(Activity activity, Class<T> type) {
        // The search is repeated after the wait because waitFor keeps only the condition's result,
        // not the view.
        TestSupport.waitFor(() -> findView(activity.getWindow().getDecorView(), type) != null);
        return findView(activity.getWindow().getDecorView(), type);
    }

    /**
     * Depth first, returning the first match in child order, or null when there is none.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView pageList(Activity activity, ViewPager pager, int index) {
        // The page has a view only once the pager has added that many children.
        TestSupport.waitFor(() -> pager.getChildCount() > index);
        layout(activity);
        // instantiateItem returns the fragment the adapter already holds for the index.
        View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        return page.findViewById(R.id.fragment_sport_ranking_more_rv);
    }

    /**
     * The text view of the list whose text is the given one.
     */
    private static View row(RecyclerView list, String content) {
        // Only laid-out children are searched, so callers lay the list out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.item_dialog_today_target_tv_content);
            if (tv.getText().toString().equals(content)) {
                return tv;
            }
        }
        // A missing row fails the test at once instead of returning null.
        throw new AssertionError("no row " + content);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures the window at exactly 1080×1920 and lays it out; the idle runs the work that
        // layout posted.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves a request that should not happen the time to reach the server.
     */
    private static void sleepIdle() {
        // Ten rounds of idle and a 50 ms sleep, about 500 ms in all, let requests on other threads
        // finish while main-looper callbacks still run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }
}
