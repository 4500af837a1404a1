/*
 * Exercises the weekly step statistics, the step and fitness record lists, local step storage and
 * the tip screen in Robolectric. Every test first gets a ReplacementServer from
 * TestSupport.server() and logs in where server data is needed. Expected values come either from
 * the server's own data or from the seeded four-day total of 29200, and asynchronous loads are
 * awaited with TestSupport.waitFor. The helpers find fragments after idling the main looper and
 * lay the decor view out at 1080x1920 so list rows exist. They also synthesise a pull-up gesture
 * for paging, and sleepIdle leaves time for requests that must not change anything before the test
 * asserts.
 */
package com.callano.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.frank.androidlib.utils.system.TimeUtil;

import com.callano.sport.activity.sport.ShareDailyStepActivity;
import com.callano.sport.activity.sport.SportRecordActivity;
import com.callano.sport.activity.sport.SportStaticActivity;
import com.callano.sport.activity.sport.SportStaticRecordActivity;
import com.callano.sport.activity.user.LoginActivity;
import com.callano.sport.activity.user.RewardActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.db.DataManager;
import com.callano.sport.db.RealmHelper;
import com.callano.sport.db.bean.StepRecord;
import com.callano.sport.fragment.FitnessRecordFragment;
import com.callano.sport.fragment.StepRecordFragment;
import com.callano.sport.fragment.datastaic.StepStaticFragment;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weekly statistics (SportStaticActivity with the three static pages, SportStaticRecordActivity), step and
 * fitness records (SportRecordActivity) and the tip screen (RewardActivity), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Phone number of the seeded account whose four days total 29200 steps.
     */
    private static final String PHONE = "13800000001";

    // ------------------------------------------------------------------ weekly statistics

    @Test
    public void loggedInWeekComesFromTheServerAndFullScreenDrawsEveryRecord() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        // The expected week is summed from the server over seven days, starting at this week's
        // first day; Math.max counts a negative answer as zero.
        long week = 0;
        String day = TimeUtil.getWeekStartTime(TimeUtil.getCurDate());
        for (int i = 0; i < 7; i++, day = TimeUtil.getAfterDate(day, 1)) {
            week += Math.max(0, server.steps(me, day));
        }
        SportStaticActivity activity = Robolectric.buildActivity(SportStaticActivity.class).setup().get();
        View page = stepStaticPage(activity);
        TextView total = page.findViewById(R.id.frag_step_static_tv_totalStep);
        // A final copy is needed because the lambda cannot capture week, which the loop reassigns.
        long expected = week;
        TestSupport.waitFor(() -> total.getText().toString().equals(String.valueOf(expected)));
        // The average is the total divided by seven with integer division; a week of 29200, for
        // example, gives 4171.
        assertEquals(String.valueOf(week / 7), text(page, R.id.frag_step_static_tv_avgStep));
        assertTrue(text(page, R.id.frag_step_static_tv_date).contains("~"));

        page.findViewById(R.id.frag_step_static_iv_full).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportStaticRecordActivity.class.getName(), intent.getComponent().getClassName());
        SportStaticRecordActivity full = Robolectric.buildActivity(SportStaticRecordActivity.class, intent).setup().get();
        TextView fullTotal = full.findViewById(R.id.act_sport_static_record_tv_total);
        // The seed's four days of 1001: 3000 + 12000 + 8000 + 6200.
        TestSupport.waitFor(() -> fullTotal.getText().toString().equals("29200"));
        // One bar entry per recorded day, so four for the seed.
        assertEquals(4, ((BarChart) full.findViewById(R.id.act_sport_static_record_barChart)).getData().getEntryCount());
    }

    /**
     * The issue 12 slip: every re-show reloaded the week and added it to the total again.
     */
    @Test
    public void weekTotalIsShownOnceWhenThePageIsShownAgain() {
        ReplacementServer server = TestSupport.server();
        TestSupport.login(server, PHONE);
        SportStaticActivity activity = Robolectric.buildActivity(SportStaticActivity.class).setup().get();
        View page = stepStaticPage(activity);
        TextView total = page.findViewById(R.id.frag_step_static_tv_totalStep);
        // Waits until the first load replaces the initial 0 before capturing both values.
        TestSupport.waitFor(() -> !total.getText().toString().equals("0"));
        String first = total.getText().toString();
        String firstAvg = text(page, R.id.frag_step_static_tv_avgStep);

        ViewPager pager = activity.findViewById(R.id.act_sport_static_vp);
        // Moving to the third page and back to the first shows the step page again. sleepIdle then
        // lets any reload finish, so a repeated addition would already be on screen when asserted.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        sleepIdle();
        // A total of 29200, for example, must stay 29200 and not become 58400.
        assertEquals(first, total.getText().toString());
        assertEquals(firstAvg, text(page, R.id.frag_step_static_tv_avgStep));
    }

    @Test
    public void guestWeekComesFromTheStepsSavedLocallyAndFullScreenAsksToLogIn() {
        TestSupport.server();
        // Guest path: with no login, the week must come from local storage.
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // The step service reports today's count; MApp saves it as today's local record.
        MApp.getInstance().setCurStep(4321);
        // The step-record page asks the server for nothing: its empty state, and the way to the week.
        SportRecordActivity records = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        View recordPage = fragment(records, StepRecordFragment.class).getView();
        // Time for any stray request to answer; no toast may appear.
        sleepIdle();
        assertEquals(View.VISIBLE, recordPage.findViewById(R.id.frag_step_record_rl_no).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        recordPage.findViewById(R.id.frag_step_record_tv_static).performClick();
        Intent week = shadowOf(records).getNextStartedActivity();
        SportStaticActivity activity = Robolectric.buildActivity(SportStaticActivity.class, week).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = stepStaticPage(activity);
        // Only today's 4321 is stored, so the week total equals it, and the average is 4321 / 7 =
        // 617 with integer division.
        assertEquals("4321", text(page, R.id.frag_step_static_tv_totalStep));
        assertEquals(String.valueOf(4321 / 7), text(page, R.id.frag_step_static_tv_avgStep));

        // For a guest the full-screen button shows a login dialog inside this activity instead of
        // starting SportStaticRecordActivity.
        page.findViewById(R.id.frag_step_static_iv_full).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View login = activity.findViewById(R.id.dialog_static_tip_login_tv_login);
        assertNotNull(login);
        login.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStepRecordSavedAgainIsUpdatedNotStoredTwice() {
        TestSupport.server();
        // The database is written directly through DataManager, with no server involved;
        // closeRealm at the end releases it.
        DataManager data = new DataManager(new RealmHelper());
        StepRecord record = new StepRecord();
        record.setId(0L);
        record.setCreateTime(1L);
        record.setUpdateTime(1L);
        // Master 7 is the owner the queries below filter by.
        record.setMaster(7L);
        record.setCalorie(0f);
        record.setKilometre(0f);
        record.setStepNumber(100);
        record.setCconsumeStepNumber(0);
        record.setDailyGoal(1000);
        record.setDateTag("2026-12-01");
        // The first record of the table, read back and saved again with more steps.
        data.insertStepRecord(record);
        // Read back so the second save carries whatever the first insert stored.
        StepRecord saved = data.queryStepRecordList(7L).get(0);
        saved.setStepNumber(200);
        data.insertStepRecord(saved);

        List<StepRecord> records = data.queryStepRecordList(7L);
        // One row with 200 steps: the second save replaced the first instead of adding a row.
        assertEquals(1, records.size());
        assertEquals(200, (int) records.get(0).getStepNumber());
        data.closeRealm();
    }

    // ------------------------------------------------------------------ step and fitness records

    @Test
    public void stepRecordsArePagedAndARowSharesItsSteps() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        // Eight more days before the seed's four: twelve records, a full page of ten and a short one.
        String day = TimeUtil.getBeforeDate(TimeUtil.getCurDate(), 10);
        // Starting ten days back, each day going backward gets 1000 to 1007 steps, all older than
        // the seeded days.
        for (int i = 0; i < 8; i++, day = TimeUtil.getBeforeDate(day, 1)) {
            server.setSteps(me, day, 1000 + i);
        }
        SportRecordActivity activity = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        StepRecordFragment fragment = fragment(activity, StepRecordFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.frag_step_record_rv);
        // The first page holds ten of the twelve records.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Laying out the decor view creates the rows, so getChildAt(0) returns the first one.
        layout(activity);
        View first = list.getChildAt(0);
        // Newest first: today's 6200 of the seed.
        assertEquals("6200", text(first, R.id.item_step_record_list_tv_step));
        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDailyStepActivity.class.getName(), intent.getComponent().getClassName());
        // The row's steps go to the share screen as the todayStep int extra.
        assertEquals(6200, intent.getIntExtra("todayStep", 0));

        // Pull up at the end of the list for the next page.
        list.scrollToPosition(9);
        layout(activity);
        pullUp(fragment.getView().findViewById(R.id.frag_step_record_srl));
        // The second page adds the remaining two.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void fitnessRecordsShowTheUsersWorkouts() {
        ReplacementServer server = TestSupport.server();
        TestSupport.login(server, PHONE);
        AtomicBoolean added = new AtomicBoolean();
        // The record is created through the app's own network wrapper, and the test waits for its
        // reply so the list screen finds it on the server.
        EnpcryptionRetrofitWrapper.getInstance().addFitnessRecord(1L, "600", "35.5").subscribe(item -> added.set(true));
        TestSupport.waitFor(added::get);

        // POSITION 1 opens the fitness page, whose title is checked next.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportRecordActivity.class).putExtra("POSITION", 1);
        SportRecordActivity activity = Robolectric.buildActivity(SportRecordActivity.class, intent).setup().get();
        assertEquals("健身记录", text(activity, R.id.activity_sport_record_tvTitle));
        FitnessRecordFragment fragment = fragment(activity, FitnessRecordFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.frag_fitness_record_rv);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // With one record, the empty-state block is hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.frag_fitness_record_rl_no).getVisibility());
    }

    // ------------------------------------------------------------------ tip (reward)

    @Test
    public void tipOrderIsCreatedOnTheServerAndStaysUnpaid() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.act_reward_tv_total);
        // The paid total loads asynchronously, and the text stays empty until then.
        TestSupport.waitFor(() -> total.getText().length() > 0);
        assertEquals("已打赏：0.00元", total.getText().toString());

        // The third amount, 10 yuan.
        activity.findViewById(2).performClick();
        activity.findViewById(R.id.act_reward_tv_submit).performClick();
        TextView order = activity.findViewById(R.id.act_reward_tv_order);
        TestSupport.waitFor(() -> order.getVisibility() == View.VISIBLE);
        // Exactly one order exists on the server for this user after the submit.
        List<Long> orders = server.rewardOrders(me);
        assertEquals(1, orders.size());
        assertTrue(order.getText().toString().contains("10.00元"));
        // A created order stays unpaid, so the tip flag stays off.
        assertTrue(order.getText().toString().endsWith("未支付"));
        assertFalse(UserDataCacheManager.getInstance().isReward());
    }

    /**
     * Only a paid tip unlocks the VIP courses: the flag follows the server's paid total each time the screen shows.
     */
    @Test
    public void rewardFlagFollowsThePaidTotalWhenTheScreenShowsAgain() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        ActivityController<RewardActivity> controller = Robolectric.buildActivity(RewardActivity.class).setup();
        RewardActivity activity = controller.get();
        // Submitted with no amount chosen; the 1.00 total awaited later shows the default is one
        // yuan.
        activity.findViewById(R.id.act_reward_tv_submit).performClick();
        TextView order = activity.findViewById(R.id.act_reward_tv_order);
        TestSupport.waitFor(() -> order.getVisibility() == View.VISIBLE);
        // A resume while the order is unpaid must leave the flag off; sleepIdle lets the refresh
        // finish first.
        controller.pause();
        controller.resume();
        sleepIdle();
        assertFalse(UserDataCacheManager.getInstance().isReward());

        // Once the server marks the order paid, the next resume reloads the total and turns the
        // flag on.
        server.markRewardPaid(server.rewardOrders(me).get(0));
        controller.pause();
        controller.resume();
        TextView total = activity.findViewById(R.id.act_reward_tv_total);
        TestSupport.waitFor(() -> total.getText().toString().equals("已打赏：1.00元"));
        assertTrue(UserDataCacheManager.getInstance().isReward());
    }

    // ------------------------------------------------------------------ helpers

    private static View stepStaticPage(FragmentActivity activity) {
        return fragment(activity, StepStaticFragment.class).getView();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Idles first so pending fragment work is done, then returns the first attached fragment
        // of the type or fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void layout(Activity activity) {
        // Measuring and laying out the whole decor view at a fixed 1080x1920 gives every view,
        // lists included, a size and rows.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * A finger drawn up over the refresh layout, far enough to start loading the next page.
     */
    private static void pullUp(View refreshLayout) {
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y=1500, moves to 900 and then to -2000, far above the view, in
        // 10 ms steps, and lifts at 50 ms. That is a 3500-pixel upward drag in total.
        float[] ys = {1500, 900, -2000};
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 500, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole decor view, so views inside the activity's fragments are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Gives a request that should not happen the time to come back.
     */
    private static void sleepIdle() {
        // Ten rounds of idling and 50 ms sleeps, about half a second, let background replies post
        // back to the main looper and be handled.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
