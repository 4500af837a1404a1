/*
 * Robolectric tests drive the fitness screens against a ReplacementServer from TestSupport: the
 * main activity's fitness tab with its course and series lists, the course detail that fetches the
 * action files before it starts a training, the training countdown, the fitness records list, and
 * the tip dialog in front of VIP courses. Most tests build activities with Robolectric controllers
 * and then advance the main looper. Some idle it at once, and others move its clock one second at
 * a time so that timers fire in order. Asynchronous loads are awaited with TestSupport.waitFor
 * polling a condition. Results are checked on views, on the intents the shadows record, in the
 * local database and in the server's own records.
 */
package com.callano.sport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callano.sport.activity.MainActivity;
import com.callano.sport.activity.fitness.FitnessCourseDetailActivity;
import com.callano.sport.activity.fitness.FitnessCourseTrainingActivity;
import com.callano.sport.activity.sport.SportRecordActivity;
import com.callano.sport.activity.user.RewardActivity;
import com.callano.sport.adapter.fitness.FitnessCourseChildRvAdapter;
import com.callano.sport.adapter.fitness.FitnessCourseRvAdapter;
import com.callano.sport.db.DataManager;
import com.callano.sport.db.RealmHelper;
import com.callano.sport.entity.fitness.FitnessActionItem;
import com.callano.sport.entity.fitness.FitnessCourseItem;
import com.callano.sport.fragment.FitnessFragment;
import com.callano.sport.fragment.FitnessRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fitness tab (FitnessFragment in MainActivity), the course detail with its download of the actions' files,
 * the tip gate of VIP courses, and the training, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessTest {

    /**
     * Phone number passed to TestSupport.login; the id of the returned user is what the server
     * queries below are keyed on.
     */
    private static final String PHONE = "13800000001";
    /**
     * Exact content expected in the tip dialog for a VIP course; assertTipGate compares the dialog
     * text against it.
     */
    private static final String TIP = "该功能任意金额打赏支持可永久体验";

    @Test
    public void fitnessTabListsTheCoursesAndACourseOrASeriesChildOpensItsDetail() {
        TestSupport.useKey(TestSupport.server());
        // setup() runs create, start, postCreate, resume and visible, so the main activity is
        // fully shown before its tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.act_main_tab_rb_fitness).performClick();
        // fragment() idles the looper first, so the transaction that the tab click posts has been
        // committed before the search.
        View page = fragment(main, FitnessFragment.class).getView();
        RecyclerView courses = page.findViewById(R.id.frag_fitness_rv_course);
        // The course list fills asynchronously from the server; three rows is the count the server
        // serves, so waiting for it means the load is done.
        TestSupport.waitFor(() -> courses.getAdapter().getItemCount() == 3);
        // Rows only get view holders once the list is measured and laid out; without this, row()
        // would find no holder for the positions read below.
        layout(main);
        assertEquals("新手燃脂", text(row(courses, 0), R.id.item_index_course_tv_title));
        // 30 s + 40 s.
        assertEquals("1min", text(row(courses, 0), R.id.item_index_course_tv_time));

        // The first row is a plain course, so the click starts the detail directly with that
        // course's id.
        row(courses, 0).performClick();
        assertDetailOpened(main, 1L);

        // The series lists its child course, which opens its own detail.
        row(courses, 2).performClick();
        // The series click makes the child panel visible, and it must be laid out again before its
        // child list has rows to read.
        layout(main);
        assertEquals(View.VISIBLE, page.findViewById(R.id.frag_fitness_ll_child).getVisibility());
        assertEquals("晨间唤醒", text(page, R.id.frag_fitness_tv_childTitle));
        RecyclerView children = page.findViewById(R.id.frag_fitness_rv_child);
        assertEquals("晨间拉伸", text(row(children, 0), R.id.item_course_child_tv_title));
        // A child row opens the detail of the child course itself, not the series.
        row(children, 0).performClick();
        assertDetailOpened(main, 4L);
    }

    @Test
    public void freeCourseDownloadsTrainsToTheEndAndShowsInTheFitnessRecords() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        // Storage is granted up front, so the start click skips the permission explanation that
        // the later test goes through.
        grantStorage();
        // openDetail returns only after the course has loaded with its two actions.
        FitnessCourseDetailActivity detail = openDetail(1L);
        // Course 1 is free, so no VIP badge is shown and no tip dialog comes between the click and
        // the download.
        assertEquals(View.GONE, detail.findViewById(R.id.act_fitness_detail_iv_vip).getVisibility());
        detail.findViewById(R.id.act_fitness_detail_tv_add).performClick();

        // The training is started for result only after the action files are in place, so this
        // wait spans the whole download.
        ShadowActivity.IntentForResult training = waitForTraining(detail);
        // Each action's animation now comes from a file in the app's storage, stored with the course id.
        FitnessCourseItem course = (FitnessCourseItem) training.intent.getSerializableExtra("course");
        // For every action the remote path has been replaced by the stored file, and both path
        // fields point at it.
        for (FitnessActionItem action : course.actionList) {
            assertTrue(new File(action.gifJsonPath).isFile());
            assertEquals(action.gifJsonPath, action.gifJsonLocalPath);
        }
        // The actions are also saved in the local database under the course id; course 1 has two.
        assertEquals(2, new DataManager(new RealmHelper()).queryFitnessActionListByCourseId(1L).size());
        // Joining the course is reported to the server asynchronously, so it is polled rather than
        // asserted at once.
        TestSupport.waitFor(() -> server.joinedCourse(me, 1L));

        // The animations move the looper's clock on as well: the countdown follows that clock.
        long start = SystemClock.uptimeMillis();
        // Only create() runs here, so the first action's name, index and time can be read before
        // the remaining lifecycle steps.
        ActivityController<FitnessCourseTrainingActivity> controller = Robolectric.buildActivity(FitnessCourseTrainingActivity.class, training.intent).create();
        FitnessCourseTrainingActivity activity = controller.get();
        assertEquals("开合跳", text(activity, R.id.act_fitness_course_training_tv_actionName));
        assertEquals("第1/2个动作", text(activity, R.id.act_fitness_course_training_tv_index));
        assertEquals("00:30", text(activity, R.id.act_fitness_course_training_tv_time));
        // The remaining lifecycle steps; from here on, the countdown follows the looper's clock as
        // runUntil moves it.
        controller.start().postCreate(null).resume().visible();
        runUntil(() -> text(activity, R.id.act_fitness_course_training_tv_actionName).equals("深蹲"));
        // The switch to the second action must not come before the first action's 30 s have
        // passed.
        assertTrue(SystemClock.uptimeMillis() - start >= 30000);
        assertEquals("第2/2个动作", text(activity, R.id.act_fitness_course_training_tv_index));
        runUntil(() -> text(activity, R.id.act_fitness_course_training_tv_actionName).equals("训练完成"));
        // 70000 ms is 30 s plus 40 s, the sum of both actions, before the finished state may
        // appear.
        assertTrue(SystemClock.uptimeMillis() - start >= 70000);
        // The finish comes from posted work after the last tick, so it is polled.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A completed training reports RESULT_OK with the extra "result" set to "success", and the
        // server then holds exactly one record, for course 1.
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertEquals(Collections.singletonList(1L), server.fitnessRecordCourses(me));

        // The extra POSITION 1 is what the record screen is given here; fragment() below then
        // expects a FitnessRecordFragment among its fragments.
        Intent records = new Intent(RuntimeEnvironment.getApplication(), SportRecordActivity.class).putExtra("POSITION", 1);
        SportRecordActivity recordActivity = Robolectric.buildActivity(SportRecordActivity.class, records).setup().get();
        RecyclerView list = fragment(recordActivity, FitnessRecordFragment.class).getView().findViewById(R.id.frag_fitness_record_rv);
        // The finished training is the only record this user has, so the list must show one row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // A second start finds the stored files: nothing is downloaded again.
        FitnessCourseDetailActivity again = openDetail(1L);
        // A second start of the same course, in a new detail activity.
        again.findViewById(R.id.act_fitness_detail_tv_add).performClick();
        // Idling lets the click's work run, so a download dialog would already be shown if one
        // were opened.
        shadowOf(Looper.getMainLooper()).idle();
        // The progress view belongs to the download dialog; null means no download dialog was
        // shown.
        assertNull(again.findViewById(R.id.dialog_download_action_resourse_tv_progress));
        FitnessCourseItem second = (FitnessCourseItem) waitForTraining(again).intent.getSerializableExtra("course");
        // The second action keeps the stored file path from the first run, so the stored files are
        // reused.
        assertEquals(course.actionList.get(1).gifJsonPath, second.actionList.get(1).gifJsonPath);
    }

    @Test
    public void trainingCanBeQuitWithoutARecord() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        // A one-action course is built by hand with a 30 s action whose file URL points at the
        // server, bypassing the detail screen and its download.
        FitnessActionItem action = new FitnessActionItem();
        action.id = 101;
        action.title = "开合跳";
        action.time = 30;
        action.gifJsonPath = server.baseUrl() + "files/action1.json";
        FitnessCourseItem course = new FitnessCourseItem();
        course.id = 1L;
        course.title = "新手燃脂";
        course.actionList = new ArrayList<>(Arrays.asList(action));
        // The course travels as the serializable extra "course", the same key the detail screen's
        // training intent uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FitnessCourseTrainingActivity.class).putExtra("course", course);
        FitnessCourseTrainingActivity activity = Robolectric.buildActivity(FitnessCourseTrainingActivity.class, intent).setup().get();
        // Ten seconds into the 30 s action, well before it ends.
        seconds(10);

        // Back first shows a confirmation dialog; idling puts it up before its submit button is
        // clicked.
        activity.findViewById(R.id.act_fitness_course_training_iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.dialog_double_tips_tv_submit).performClick();
        assertTrue(activity.isFinishing());
        // Quitting does not report RESULT_OK, unlike a training that runs to the end.
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Past the action's end: no record comes.
        seconds(30);
        // Forty seconds have now passed, beyond the action's 30 s, yet the screen still shows the
        // first action and the server got no record.
        assertEquals("开合跳", text(activity, R.id.act_fitness_course_training_tv_actionName));
        assertTrue(server.fitnessRecordCourses(me).isEmpty());
    }

    @Test
    public void vipCourseStaysLockedWhileTheTipIsUnpaidAndOffersTheTip() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        grantStorage();
        // Course 2 is the VIP course in the server's data.
        FitnessCourseDetailActivity detail = openDetail(2L);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.act_fitness_detail_iv_vip).getVisibility());
        detail.findViewById(R.id.act_fitness_detail_tv_add).performClick();
        // Idling runs the click's work, so the tip dialog is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTipGate(detail);

        detail.findViewById(R.id.dialog_double_tips_tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the tip dialog leads to RewardActivity instead of starting a download.
        assertEquals(RewardActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Course 2 stays unjoined on the server while the tip is unpaid.
        assertFalse(server.joinedCourse(me, 2L));
    }

    /**
     * The issue 12 slip: a grant through the explanation dialog went straight to the download.
     */
    @Test
    public void afterAStorageGrantThroughTheExplanationAVipCourseStillMeetsTheTipGate() {
        ReplacementServer server = TestSupport.server();
        // Only a logged-in session is needed here; the returned user is not used.
        TestSupport.login(server, PHONE);
        // Storage is not granted, so the start click first meets the storage explanation dialog.
        FitnessCourseDetailActivity detail = openDetail(2L);
        detail.findViewById(R.id.act_fitness_detail_tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(detail, R.id.dialog_double_tips_tv_content).contains("存储权限"));
        // Confirming the explanation launches the system permission request, which the shadow
        // records as an activity started for result.
        detail.findViewById(R.id.dialog_double_tips_tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The system's answer: granted.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        // The names and results arrays pair up by index, so one permission name goes with one
        // grant result.
        String[] names = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The shadow application is granted as well, so a later permission check inside the
        // activity agrees with the answer sent back.
        grantStorage();
        // The platform's permission-result extras, from which the activity reads the requested
        // names and their grant results.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        // The answer is delivered against the request's own intent, so the activity's permission
        // result callback runs as after a real system dialog.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the grant, the VIP course must still stop at the tip dialog and neither
        // download nor train.
        assertTipGate(detail);
    }

    /**
     * The issue 12 slip: the child course list divided the seconds as integers (150 s showed "2min").
     */
    @Test
    public void bothCourseListsRoundTheMinutesAlike() {
        // Two actions of 90 s and 60 s make 150 s, which is 2.5 minutes and must show as "3min";
        // the 70 s in the first test shows "1min", so the minutes are rounded to the nearest, not
        // up.
        FitnessActionItem first = new FitnessActionItem();
        first.time = 90;
        FitnessActionItem second = new FitnessActionItem();
        second.time = 60;
        FitnessCourseItem course = new FitnessCourseItem();
        course.title = "课程";
        course.actionList = Arrays.asList(first, second);
        // The adapters are exercised without an activity: the application context and a bare
        // RecyclerView with a layout manager act as parent for inflating rows.
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));

        FitnessCourseRvAdapter courseAdapter = new FitnessCourseRvAdapter(app);
        // Rows are created and bound by hand with view type 0 and position 0, so no layout pass is
        // needed.
        courseAdapter.setChangedData(Collections.singletonList(course));
        FitnessCourseRvAdapter.ViewHolder courseRow = courseAdapter.onCreateViewHolder(parent, 0);
        courseAdapter.onBindViewHolder(courseRow, 0);
        FitnessCourseChildRvAdapter childAdapter = new FitnessCourseChildRvAdapter(app);
        childAdapter.setChangedData(Collections.singletonList(course));
        FitnessCourseChildRvAdapter.ViewHolder childRow = childAdapter.onCreateViewHolder(parent, 0);
        childAdapter.onBindViewHolder(childRow, 0);
        assertEquals("3min", courseRow.tvTime.getText().toString());
        assertEquals("3min", childRow.tvTime.getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private static FitnessCourseDetailActivity openDetail(long courseId) {
        // The detail takes its course id as the long extra "courseId", the same key
        // assertDetailOpened reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FitnessCourseDetailActivity.class).putExtra("courseId", courseId);
        FitnessCourseDetailActivity detail = Robolectric.buildActivity(FitnessCourseDetailActivity.class, intent).setup().get();
        TextView number = detail.findViewById(R.id.act_fitness_detail_tv_number);
        // Waiting for the text that the two-action courses show doubles as waiting for the course
        // to finish loading from the server.
        TestSupport.waitFor(() -> number.getText().toString().equals("(共2节)"));
        return detail;
    }

    private static ShadowActivity.IntentForResult waitForTraining(FitnessCourseDetailActivity detail) {
        // peek leaves the recorded start in place for polling; get then takes it off the queue.
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult training = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(FitnessCourseTrainingActivity.class.getName(), training.intent.getComponent().getClassName());
        // The training is expected to be started with request code 1.
        assertEquals(1, training.requestCode);
        return training;
    }

    /**
     * The tip dialog is up, and neither a download nor a training has started.
     */
    private static void assertTipGate(FitnessCourseDetailActivity detail) {
        assertEquals(TIP, text(detail, R.id.dialog_double_tips_tv_content));
        assertNull(detail.findViewById(R.id.dialog_download_action_resourse_tv_progress));
        assertNull(shadowOf(detail).peekNextStartedActivityForResult());
    }

    private static void assertDetailOpened(Activity from, long courseId) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // after the one checked before.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FitnessCourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(courseId, intent.getLongExtra("courseId", 0L));
    }

    private static void grantStorage() {
        // The grant is made on the shadow application, so permission checks in this test process
        // report both storage permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Lets the given seconds pass on the main looper's clock.
     */
    private static void seconds(int seconds) {
        // The clock moves in one-second steps; a count of zero or less lets no time pass.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Lets the main looper's clock run a second at a time until the condition holds (two minutes at most).
     */
    private static void runUntil(BooleanSupplier condition) {
        // The condition is checked before each step, so one that already holds costs no time;
        // after 120 steps the assert below fails if it still does not hold.
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Idling first commits any pending fragment transaction before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // An AssertionError names the missing fragment type rather than returning null to the
        // caller.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        // The row must already be laid out; otherwise no holder exists for the position and this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 size measured exactly, so the layout does not depend on the
        // emulated screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static String text(View root, int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The search starts at the window's decor view, so any id within the activity's window is
        // found.
        return text(activity.getWindow().getDecorView(), id);
    }
}
