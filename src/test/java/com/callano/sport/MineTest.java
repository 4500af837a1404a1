package com.callano.sport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.sport.activity.MainActivity;
import com.callano.sport.activity.medal.MedalDetailActivity;
import com.callano.sport.activity.medal.MineMedalActivity;
import com.callano.sport.activity.medal.NMineMedalActivity;
import com.callano.sport.activity.medal.ShareMedalActivity;
import com.callano.sport.activity.message.MessageActivity;
import com.callano.sport.activity.sport.SportRecordActivity;
import com.callano.sport.activity.user.FeedbackActivity;
import com.callano.sport.activity.user.LoginActivity;
import com.callano.sport.activity.user.UserInfoActivity;
import com.callano.sport.activity.user.UserSetActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.entity.UserInfo;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab (NMineFragment in MainActivity), the medal screens with the share poster, and the message list,
 * against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Phone number passed to TestSupport.login; the nickname and totals asserted below are the
     * server's data for this account.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void mineTabShowsTheServersTotalsFollowsUserDataUpdateAndOpensTheOwnPage() {
        ReplacementServer server = TestSupport.server();
        // The returned id keys the server-side step data and is the userId extra checked further
        // down.
        int me = TestSupport.login(server, PHONE).id;
        // Steps walked since the login: the tab asks the server for the totals.
        server.setTodaySteps(me, 10000);
        MainActivity main = mineTab();
        // The totals arrive asynchronously, so the test polls for the text instead of asserting at
        // once. 33000 matches the seeded 29200 with today's 6200 replaced by 10000: 29200 - 6200 +
        // 10000.
        TestSupport.waitFor(() -> text(main, R.id.frag_n_mine_tv_totalSteps).equals("33000"));
        assertEquals("跑跑", text(main, R.id.frag_n_mine_tv_name));
        assertEquals("4", text(main, R.id.frag_n_mine_tv_totalDays));
        // The tab also writes the fetched total into the cached UserInfo, and that cached object
        // is the one edited next.
        assertEquals(33000, UserDataCacheManager.getInstance().getUserInfo().totalSteps);

        UserInfo user = UserDataCacheManager.getInstance().getUserInfo();
        user.nickname = "新名字";
        UserDataCacheManager.getInstance().saveUserInfo(user);
        // The header follows this RxBus event; idling the main looper lets the subscriber run
        // before the name is read.
        RxBus.get().post("USER_DATA_UPDATE", user);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新名字", text(main, R.id.frag_n_mine_tv_name));

        click(main.findViewById(R.id.frag_n_mine_ll_user));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The own page gets the id as a String extra, not an int.
        assertEquals(String.valueOf(me), intent.getStringExtra("userId"));

        assertOpens(main, R.id.frag_n_mine_ll_sportMedal, NMineMedalActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_mineMedal, MineMedalActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_message, MessageActivity.class);
        // Both record entries open SportRecordActivity, and the POSITION extra picks the page: 0
        // for steps, 1 for fitness. The default of -1 makes a missing extra fail.
        assertEquals(0, assertOpens(main, R.id.frag_n_mine_ll_stepRecord, SportRecordActivity.class).getIntExtra("POSITION", -1));
        assertEquals(1, assertOpens(main, R.id.frag_n_mine_ll_fitnessRecord, SportRecordActivity.class).getIntExtra("POSITION", -1));
        assertOpens(main, R.id.frag_n_mine_ll_feedback, FeedbackActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_set, UserSetActivity.class);
    }

    @Test
    public void aGuestIsAskedToLogInAndTheHeaderShowsTheUserOnceBackLoggedIn() {
        ReplacementServer server = TestSupport.server();
        TestSupport.useKey(server);
        // Called before MainActivity is built, as in mineTab.
        UserDataCacheManager.getInstance().setFirst();
        // The controller is kept so the same activity can be paused and resumed after the login
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.act_main_tab_rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nobody logged in, the header shows the login prompt and a total of 0.
        assertEquals("点击登录", text(main, R.id.frag_n_mine_tv_name));
        assertEquals("0", text(main, R.id.frag_n_mine_tv_totalSteps));

        // Each guarded entry must lead to LoginActivity instead of its own screen.
        assertOpens(main, R.id.frag_n_mine_ll_user, LoginActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_sportMedal, LoginActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_mineMedal, LoginActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_fitnessRecord, LoginActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_feedback, LoginActivity.class);
        // The messages are kept on the device, and so are a guest's step records.
        assertOpens(main, R.id.frag_n_mine_ll_message, MessageActivity.class);
        assertOpens(main, R.id.frag_n_mine_ll_stepRecord, SportRecordActivity.class);

        // Back on the tab once logged in, without an event.
        TestSupport.login(server, PHONE);
        // One pause and resume cycle is enough for the header to reload the now logged-in user.
        // 29200 is the unchanged seeded total, unlike the 33000 of the first test, where today's
        // count was raised.
        controller.pause().resume();
        assertEquals("跑跑", text(main, R.id.frag_n_mine_tv_name));
        assertEquals("29200", text(main, R.id.frag_n_mine_tv_totalSteps));
    }

    @Test
    public void mineMedalsSplitReceivedAndNotReceivedAndKeepBothOnRefresh() {
        ReplacementServer server = TestSupport.server();
        int me = TestSupport.login(server, PHONE).id;
        // After this grant the screen shows three received medals and four not received, seven in
        // all.
        server.giveMedal(me, 6);
        MineMedalActivity activity = Robolectric.buildActivity(MineMedalActivity.class).setup().get();
        RecyclerView has = activity.findViewById(R.id.act_mine_medal_rv_hasMedal);
        RecyclerView no = activity.findViewById(R.id.act_mine_medal_rv_noMedal);
        // Only the received count is awaited; the not-received list is asserted right after.
        TestSupport.waitFor(() -> has.getAdapter().getItemCount() == 3);
        assertEquals(4, no.getAdapter().getItemCount());
        assertEquals("已获得3枚勋章", text(activity, R.id.act_mine_medal_tv_medalNumber));
        assertEquals("跑跑", text(activity, R.id.act_mine_medal_tv_name));
        // row lays the list out so the holder at that position exists before its name is read.
        assertEquals("健身新手", text(row(has, 2), R.id.item_medal_tv_name));
        assertEquals("万步先锋", text(row(no, 0), R.id.item_medal_tv_name));

        // The adapters are handed the very lists they hold; a refresh must not empty them.
        server.giveMedal(me, 3);
        ((SmartRefreshLayout) activity.findViewById(R.id.act_mine_medal_srl_view)).autoRefresh();
        // Granting medal 3 moves one medal across, to four received and three not, still seven.
        // This shows both lists were refilled, neither emptied nor appended to twice.
        TestSupport.waitFor(() -> has.getAdapter().getItemCount() == 4);
        assertEquals(3, no.getAdapter().getItemCount());
        assertEquals("已获得4枚勋章", text(activity, R.id.act_mine_medal_tv_medalNumber));
    }

    @Test
    public void aSportMedalOpensItsDetailWhoseSharePosterGoesToWeChatOrTheGallery() throws IOException {
        ReplacementServer server = TestSupport.server();
        TestSupport.login(server, PHONE);
        // The application is kept because the WeChat intent is read from its shadow, not from the
        // share activity's.
        Application app = RuntimeEnvironment.getApplication();
        NMineMedalActivity medals = Robolectric.buildActivity(NMineMedalActivity.class).setup().get();
        RecyclerView rv = medals.findViewById(R.id.activity_n_mine_medal_rvSport);
        // The adapter is only set once the medals load, so the test waits for it before counting.
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        // The five step medals, two of them received.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("2", text(medals, R.id.activity_n_mine_medal_tvNumber));

        // A medal not received yet: no share, "未获得", no stars.
        click(row(rv, 2));
        // The intent the tapped row started is replayed into a built MedalDetailActivity so its
        // contents can be checked.
        MedalDetailActivity locked = Robolectric.buildActivity(MedalDetailActivity.class, shadowOf(medals).getNextStartedActivity()).setup().get();
        assertEquals("万步先锋", text(locked, R.id.act_medal_detail_tvName));
        assertEquals("未获得", text(locked, R.id.act_medal_detail_tvTime));
        assertEquals(View.GONE, locked.findViewById(R.id.act_medal_detail_ivShare).getVisibility());

        click(row(rv, 1));
        Intent intent = shadowOf(medals).getNextStartedActivity();
        // The category title travels as an extra and is shown in the detail header.
        assertEquals("运动", intent.getStringExtra("title"));
        MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, intent).setup().get();
        assertEquals("五千步达人", text(detail, R.id.act_medal_detail_tvName));
        assertEquals("运动", text(detail, R.id.act_medal_detail_tvTitle));
        assertEquals(2f, ((RatingBar) detail.findViewById(R.id.act_medal_detail_rbStar)).getRating(), 0f);
        // Only the shape is checked, a yyyy-MM-dd date followed by the received suffix, because
        // the date depends on when the medal was given.
        assertTrue(text(detail, R.id.act_medal_detail_tvTime).matches("\\d{4}-\\d{2}-\\d{2}获得"));
        click(detail.findViewById(R.id.act_medal_detail_ivShare));

        Intent toShare = shadowOf(detail).getNextStartedActivity();
        // The whole MedalItem goes to the share screen as a Serializable under INFO; id 2 is the
        // medal of row 1.
        assertEquals(2, ((MedalItem) toShare.getSerializableExtra("INFO")).id);
        // visible() adds the activity's window, so the share layout is measured and drawn.
        ShareMedalActivity share = Robolectric.buildActivity(ShareMedalActivity.class, toShare).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跑跑", text(share, R.id.act_share_medal_tv_name));
        assertEquals("五千步达人", text(share, R.id.act_share_medal_tvName));

        // Installed before the tap, so the share request has a WeChat package to target.
        installWeChat(app);
        click(share.findViewById(R.id.act_share_medal_iv_wxFriend));
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the intent's extras. This checks that it targets a chat
        // session and that the poster was encoded into non-empty image bytes.
        req.fromBundle(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);

        // The download needs the storage permissions. The poster must end up as exactly one
        // non-empty file directly in the DCIM folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(share.findViewById(R.id.act_share_medal_iv_download));
        // listFiles returns null when the folder does not exist, hence the null check before the
        // count.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /**
     * Native graphics mode renders real pixels, so the avatar colour can be read both from the
     * view and from the saved image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSavedMedalPosterShowsTheAvatarThatArrivedAfterTheScreenOpened() {
        // 跑跑's avatar on the server is green; the placeholder head is blue.
        ReplacementServer server = TestSupport.server();
        TestSupport.login(server, PHONE);
        // Granted up front so the download tap below can write the poster.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A slow network: the avatar arrives once the screen is up.
        Glide.tearDown();
        // While files are held, the screen opens with the placeholder. Releasing them only after
        // setup makes the avatar arrive late.
        server.holdFiles();
        ShareMedalActivity share = Robolectric.buildActivity(ShareMedalActivity.class).setup().get();
        server.releaseFiles();
        View head = share.findViewById(R.id.act_share_medal_iv_headImg);
        // Waits until the head view itself is green, so the save below happens after the late
        // avatar was applied.
        TestSupport.waitFor(() -> TestSupport.isGreen(TestSupport.colorOf(head)));

        click(share.findViewById(R.id.act_share_medal_iv_download));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        // colorUnder reads the saved image where the head sits inside the poster frame. Green
        // there means the poster was drawn from the current view, not from the earlier
        // placeholder.
        assertTrue(TestSupport.isGreen(TestSupport.colorUnder(saved[0], share.findViewById(R.id.act_share_medal_fl_sharePoster), head)));
    }

    @Test
    public void messagesShowTheCachedOnesOrTheEmptyState() {
        // No login: the message screen works only from the local cache.
        TestSupport.server();
        MessageActivity empty = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // With an empty cache, the empty-state block shows and the list is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.act_message_ll_onMessage).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.act_message_list_rv).getVisibility());

        // Nothing in the app writes the cache; it is filled as UserDataCacheManager keeps it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data_cache", Context.MODE_PRIVATE).edit()
                .putString("messages", "[{\"nickname\":\"系统通知\",\"title\":\"勋章到账\",\"content\":\"你获得了万步先锋\","
                        + "\"pushTime\":\"2024-05-01 08:00\"},{\"nickname\":\"小鹿\",\"title\":\"新粉丝\",\"content\":\"小鹿关注了你\","
                        + "\"pushTime\":\"2024-05-02 09:30\"}]").commit();
        // A fresh activity is built after the commit, so it reads the filled cache at setup.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.act_message_list_rv);
        assertEquals(View.GONE, activity.findViewById(R.id.act_message_ll_onMessage).getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is the second JSON entry, since the list keeps the stored order.
        View second = row(rv, 1);
        assertEquals("小鹿", text(second, R.id.item_message_tv_name));
        assertEquals("新粉丝", text(second, R.id.item_message_tv_title));
        assertEquals("小鹿关注了你", text(second, R.id.item_message_tv_content));
        assertEquals("2024-05-02 09:30", text(second, R.id.item_message_tv_time));
    }

    /** MainActivity (no consent dialog) on the mine tab. */
    private static MainActivity mineTab() {
        UserDataCacheManager.getInstance().setFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted by the tab switch before callers inspect the tab.
        main.findViewById(R.id.act_main_tab_rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the view and returns the screen it opened, which must be the given one. */
    private static Intent assertOpens(Activity activity, int id, Class<? extends Activity> screen) {
        click(activity.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // opened by its own tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row at this position, laid out. */
    private static View row(RecyclerView rv, int position) {
        // Exact 1080x1920 specs give the list a size so it binds holders; only positions that fit
        // in that area get one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper idles so the next tap passes ButterKnife's debouncer. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the installed WeChat app: its package signed with the certificate the served SDK accepts (read from the
     * SDK's own class, where it is kept).
     */
    private static void installWeChat(Application app) throws IOException {
        // The SDK class file is read as raw bytes from the classpath, in 8 KB chunks, until read
        // returns -1.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        }
        // Decoding as ISO-8859-1 maps each byte to one char, so hex text stored in the class file
        // reaches the regex unchanged. A match needs at least 106 hex chars: the 6-char prefix
        // plus 100.
        Matcher certificate = Pattern.compile("308202[0-9a-f]{100,}").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        // Fails when no such text is found, since the package would then get no signature.
        assertTrue(certificate.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Signature's String constructor takes the certificate as hex text, which is the form the
        // match holds.
        weChat.signatures = new Signature[]{new Signature(certificate.group())};
        // Adding the package to the shadow package manager makes it visible to later package
        // lookups in this test.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }
}
