/*
 * Robolectric tests that drive the account and settings activities against ReplacementServer,
 * checking both what the screens show and what the server recorded. setUp takes the server from
 * TestSupport and puts its AES key into UserDataCacheManager. Tests that need a user call login to
 * store a token and user info directly. Each test builds its activity and uses TestSupport.waitFor
 * to poll for the results of background requests. click idles the main looper after each tap so
 * posted work runs. installWeChat and hand-built SDK messages imitate the WeChat app.
 */
package com.callano.sport;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.callano.sport.activity.MainActivity;
import com.callano.sport.activity.user.BodyDataActivity;
import com.callano.sport.activity.user.FeedbackActivity;
import com.callano.sport.activity.user.FeedbackResultActivity;
import com.callano.sport.activity.user.LoginActivity;
import com.callano.sport.activity.user.MineFansFocusActivity;
import com.callano.sport.activity.user.SportPermissionXMActivity;
import com.callano.sport.activity.user.UpdateDesActivity;
import com.callano.sport.activity.user.UpdateNameActivity;
import com.callano.sport.activity.user.UserInfoActivity;
import com.callano.sport.activity.user.UserInfoListActivity;
import com.callano.sport.activity.user.UserInfoListDesActivity;
import com.callano.sport.activity.user.UserSetActivity;
import com.callano.sport.activity.user.WebYXActivity;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.resp.LoginResp;
import com.callano.sport.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account and settings screens against the replacement server: log in (phone, WeChat), the agreement pages,
 * nickname and description, the personal-information list, a user's profile with follow and the fans/follows lists,
 * body data, settings, the vendor guide and feedback; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Reads the server's JSON into the app's own LoginResp and UserInfo classes, so the assertions
     * compare the values the app itself would read.
     */
    private final Gson gson = new Gson();
    /**
     * Taken from TestSupport.server() before each test. Its records (uploads, feedback, follows)
     * and its failNext switch are read below.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // What the splash stores from configure/init.
        UserDataCacheManager.getInstance().setTempAesKey(server.aesKey());
    }

    @Test
    public void phoneLoginAfterThePromptTicksTheAgreement() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A well-formed number and the accepted password. The agreement box is left unticked, so
        // the login tap brings up the agreement popup first.
        type(activity, R.id.act_login_et_phone, "13800000001");
        type(activity, R.id.act_login_et_pwd, "123456");

        click(activity.findViewById(R.id.act_login_tv_login));
        // Agreeing in the popup both ticks the box and continues the log-in, with no second tap on
        // login.
        click(activity.findViewById(R.id.dialog_tips_permission_tv_agree));

        assertTrue(((CheckBox) activity.findViewById(R.id.act_login_cb_agree)).isChecked());
        // The log-in request runs in the background, so the test polls until the session is
        // stored.
        TestSupport.waitFor(() -> UserDataCacheManager.getInstance().isLogin());
        assertEquals(1001, UserDataCacheManager.getInstance().getUserInfo().id);
        // A fresh main screen for the user, in place of the guest's.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exactly these two flags, so the main screen starts in a new task and the previous one is
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // Stored as a phone log-in.
        assertTrue(activity.getSharedPreferences("user_data_cache", 0).getBoolean("phone", false));
    }

    @Test
    public void weChatSignInComesBackThroughWXEntryActivity() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Installed before the login screen is built, so the SDK finds a WeChat package signed as
        // it expects.
        installWeChat(app);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.act_login_cb_agree)).setChecked(true);

        click(activity.findViewById(R.id.act_login_tv_wxLogin));

        // WeChat receives the SDK's request and answers the app's WXEntryActivity with a code for its state.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilt from the extras of the outgoing intent to read the state that the app generated.
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(toWeChat.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "seed-wx-1005";
        // The state is echoed back unchanged in the response.
        resp.state = req.state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // WeChat's own mark on the messages it sends, which the SDK's handleIntent checks.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The SDK's own sender builds the intent to the app's callback activity, which shows up as
        // the next started activity.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        // Building the activity with that intent runs onCreate, where handleIntent dispatches the
        // response to onResp.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();

        // onResp finishes the activity right after posting to the bus.
        assertTrue(entry.isFinishing());
        TestSupport.waitFor(() -> UserDataCacheManager.getInstance().isLogin());
        // The code in the response signs in seed user 1005.
        assertEquals(1005, UserDataCacheManager.getInstance().getUserInfo().id);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Channel information is sent after log-in. The wait only needs the server to have
        // received some.
        TestSupport.waitFor(() -> !server.channelInfo().isEmpty());
    }

    @Test
    public void agreementLinkOpensItsPageWithTheTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.act_login_xy));

        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebYXActivity.class.getName(), intent.getComponent().getClassName());
        WebYXActivity web = Robolectric.buildActivity(WebYXActivity.class, intent).setup().get();
        assertEquals("用户协议", text(web, R.id.lib_title_bar_tv_title));
        // Only the page name is checked, not the host.
        assertTrue(intent.getStringExtra("url").endsWith("/yduserAgreement.html"));
        // The WebView loads exactly the URL passed in the intent.
        assertEquals(intent.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.act_web_yx_webView)).getLastLoadedUrl());
    }

    @Test
    public void nicknameAndDescriptionAreSavedOnTheServer() {
        // These screens read and write the stored user, so a session is needed first.
        login(1001);
        UpdateNameActivity name = Robolectric.buildActivity(UpdateNameActivity.class).setup().get();
        // Prefilled with the seed user's current nickname.
        assertEquals("跑跑", text(name, R.id.act_update_name_et_content));
        type(name, R.id.act_update_name_et_content, "快走");
        click(name.findViewById(R.id.lib_title_bar_tv_right));
        // Each screen finishes once its save has returned, which is what the wait detects.
        TestSupport.waitFor(name::isFinishing);

        UpdateDesActivity des = Robolectric.buildActivity(UpdateDesActivity.class).setup().get();
        type(des, R.id.act_update_name_et_content, "周末爬山");
        click(des.findViewById(R.id.lib_title_bar_tv_right));
        TestSupport.waitFor(des::isFinishing);

        // Checked in three places: the server's record, the cached user and the cached value shown
        // in the personal-information list.
        UserInfo onServer = gson.fromJson(server.userInfoJson(1001), UserInfo.class);
        assertEquals("快走", onServer.nickname);
        assertEquals("周末爬山", onServer.des);
        assertEquals("快走", UserDataCacheManager.getInstance().getUserInfo().nickname);
        assertEquals("周末爬山", UserDataCacheManager.getInstance().getUserInfo().des);
        assertEquals("快走", UserDataCacheManager.getInstance().getUserInfoListDes("NICKNAME"));
    }

    @Test
    public void personalInformationListOpensTheDetailOfARow() {
        UserInfoListActivity list = Robolectric.buildActivity(UserInfoListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.act_userinfo_list_rvList);
        // Nine rows; position 8, the last, is the device information.
        assertEquals(9, rv.getAdapter().getItemCount());

        // row lays the list out first, so position 8 has a view to click.
        click(row(rv, 8).findViewById(R.id.item_userinfo_list_llParent));

        Intent intent = shadowOf(list).getNextStartedActivity();
        UserInfoListDesActivity detail = Robolectric.buildActivity(UserInfoListDesActivity.class, intent).setup().get();
        assertEquals("设备信息", text(detail, R.id.act_userinfo_list_des_tv_title));
        // The detail begins with how many items were collected, then the first of them.
        assertTrue(text(detail, R.id.act_userinfo_list_des_tv_detail).startsWith("已收集1条\n已收集硬件型号"));
    }

    @Test
    public void profileOfAnotherUserShowsTheServersData() {
        login(1001);
        // startProfile returns only after the name has loaded, so the fields below already hold
        // the server's data.
        UserInfoActivity activity = startProfile(1002);

        assertEquals("小鹿", text(activity, R.id.act_userinfo_tv_name));
        assertEquals("0", text(activity, R.id.act_userinfo_tv_fansNumber));
        assertEquals("1", text(activity, R.id.act_userinfo_tv_focusNumber));
        assertEquals("25岁", text(activity, R.id.act_userinfo_tv_age));
        assertEquals("广东深圳", text(activity, R.id.act_userinfo_tv_location));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.act_userinfo_iv_gender).getVisibility());
        // 1001 does not follow 1002 yet, so the button offers to follow.
        assertEquals("+ 关注", text(activity, R.id.act_userinfo_tv_focus));
        // Medals arrive in a separate request. 1002 has none, so the empty-medal text appears
        // later.
        TestSupport.waitFor(() -> activity.findViewById(R.id.act_userinfo_tv_no_hasMedal).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ownProfileShowsMedalsAndOpensFansAndFollows() {
        login(1001);
        UserInfoActivity activity = startProfile(1001);
        // There is no follow button on one's own profile.
        assertEquals(View.GONE, activity.findViewById(R.id.act_userinfo_tv_focus).getVisibility());
        RecyclerView medals = activity.findViewById(R.id.act_userinfo_rv_hasMedal);
        // 1001's two medals load after the profile itself.
        TestSupport.waitFor(() -> medals.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.act_userinfo_ll_fansNumber));
        // 1001 has one fan, the user named on 1002's profile, and follows one other seed user.
        assertEquals("小鹿", firstListedName(shadowOf(activity).getNextStartedActivity(), "我的粉丝"));
        click(activity.findViewById(R.id.act_userinfo_ll_focusNumber));
        assertEquals("阿杰", firstListedName(shadowOf(activity).getNextStartedActivity(), "我的关注"));
    }

    @Test
    public void bodyDataComputesBmiAndSavesAnEditedRow() {
        login(1001);
        BodyDataActivity activity = Robolectric.buildActivity(BodyDataActivity.class).setup().get();
        assertEquals("172cm", text(activity, R.id.act_body_data_tvHeight));
        assertEquals("65kg", text(activity, R.id.act_body_data_tvWeight));
        // 65 / 1.72² = 65 / 2.9584 ≈ 21.97, shown with one decimal as 22.0.
        assertEquals("22.0", text(activity, R.id.act_body_data_tvBMI));

        click(activity.findViewById(R.id.act_body_data_llHeight));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("180");
        // The positive button sends the new height to the server.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        TestSupport.waitFor(() -> "180cm".equals(text(activity, R.id.act_body_data_tvHeight)));
        // 65 / 1.80² = 65 / 3.24 ≈ 20.06, shown as 20.1.
        assertEquals("20.1", text(activity, R.id.act_body_data_tvBMI));
        // The height is a string both on the server and in the cache.
        assertEquals("180", gson.fromJson(server.userInfoJson(1001), UserInfo.class).height);
        assertEquals("180", UserDataCacheManager.getInstance().getUserInfo().height);
    }

    @Test
    public void settingsSwitchTheStepServiceAndOpenTheScreens() {
        login(1001);
        // The manufacturer is chosen so that the permission row leads to
        // SportPermissionXMActivity, as asserted below.
        ShadowBuild.setManufacturer("Xiaomi");
        NotifyListener listener = new NotifyListener();
        // Registered before the screen is built, so every post from the switch is caught.
        RxBus.get().register(listener);
        UserSetActivity activity = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        SwitchCompat stepSwitch = activity.findViewById(R.id.act_user_set_sw_step);
        // The starting state is whatever the cache holds, so the test works for either value.
        boolean on = UserDataCacheManager.getInstance().getNotify();
        assertEquals(on, stepSwitch.isChecked());

        click(stepSwitch);
        // Two taps bring the switch back to where it started. If it started on, the posts are stop
        // and then start.
        click(stepSwitch);
        // Unregistered before the checks, so later tests do not add to this list.
        RxBus.get().unregister(listener);
        assertEquals(on, UserDataCacheManager.getInstance().getNotify());
        List<String> expected = new ArrayList<>();
        expected.add(on ? "stop" : "start");
        expected.add(on ? "start" : "stop");
        assertEquals(expected, listener.statuses);

        // Each call taps one row and consumes the one activity it started, so every row is checked
        // on its own.
        assertOpens(activity, R.id.act_user_set_ll_permission, SportPermissionXMActivity.class);
        assertOpens(activity, R.id.act_user_set_ll_bodyData, BodyDataActivity.class);
        assertOpens(activity, R.id.act_user_set_ll_nickname, UpdateNameActivity.class);
        assertOpens(activity, R.id.act_user_set_ll_des, UpdateDesActivity.class);
        assertOpens(activity, R.id.act_user_set_ll_userInfoList, UserInfoListActivity.class);
        assertOpens(activity, R.id.act_user_set_ll_feedback, FeedbackActivity.class);
        assertOpens(activity, R.id.act_user_set_ll_yinsi, WebYXActivity.class);
    }

    @Test
    public void vendorGuideOpensTheAppDetailsWhenTheMakerHasNoPage() {
        ShadowBuild.setManufacturer("Xiaomi");
        SportPermissionXMActivity activity = Robolectric.buildActivity(SportPermissionXMActivity.class).setup().get();
        // On creation the guide asks for the battery optimisation exemption.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // The button opens the app's details settings.
        click(activity.findViewById(R.id.layout_high_praise_tip_dialog_commit));

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Native graphics so that Bitmap.compress in feedbackWithPicture writes a real JPEG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackUploadsThePictureThenSendsAndThanks() throws IOException {
        FeedbackActivity activity = feedbackWithPicture();
        // Counter for the five typed characters out of 500.
        assertEquals("5/500", text(activity, R.id.act_feedback_tv_contentNumber));
        click(activity.findViewById(R.id.act_feedback_btn_submit));

        TestSupport.waitFor(activity::isFinishing);
        assertEquals(FeedbackResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one upload, under the path for user 1001's feedback.
        assertEquals(1, server.uploads().size());
        String path = server.uploads().get(0);
        assertTrue(path.startsWith("/czhstep/lestep/feedback/1001/"));
        Map<String, String> feedback = server.feedback().get(0);
        assertEquals("夜里不计步", feedback.get("content"));
        // imgUrl is the oss_endpoint string followed by the uploaded path.
        assertEquals(activity.getString(R.string.oss_endpoint) + path, feedback.get("imgUrl"));

        FeedbackResultActivity thanks = Robolectric.buildActivity(FeedbackResultActivity.class).setup().get();
        click(thanks.findViewById(R.id.act_feedback_result_btn_submit));
        // The thanks screen's button only closes it.
        assertTrue(thanks.isFinishing());
    }

    // ------------------------------------------------------------------ rules

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWhoseUploadOrSendingFailsSaysSoAndTheNextTrySendsTheUploadedPicture() throws IOException {
        // Native graphics here too, for the same picture.
        FeedbackActivity activity = feedbackWithPicture();
        // The upload is refused: no feedback goes out, and the user is told.
        server.failNext("oss");
        // failNext refuses only the next matching request, so the later tries go through.
        click(activity.findViewById(R.id.act_feedback_btn_submit));
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The loading dialog is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.feedback().isEmpty());
        // A refused upload leaves nothing recorded on either side.
        assertTrue(server.uploads().isEmpty());

        // Uploaded, but the server refuses the feedback.
        server.failNext("feedback/addFeedback");
        click(activity.findViewById(R.id.act_feedback_btn_submit));
        TestSupport.waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The picture is uploaded on this second try, although the feedback is refused.
        assertEquals(1, server.uploads().size());

        // The next try sends the picture already uploaded.
        click(activity.findViewById(R.id.act_feedback_btn_submit));
        TestSupport.waitFor(activity::isFinishing);
        // Still one upload: the third try reuses the path of the picture already uploaded.
        assertEquals(1, server.uploads().size());
        assertEquals(activity.getString(R.string.oss_endpoint) + server.uploads().get(0), server.feedback().get(0).get("imgUrl"));
    }

    @Test
    public void loginRefusesABadPhoneFormatAndAWrongPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        type(activity, R.id.act_login_et_pwd, "123456");
        // Ten digits, one short, rejected before any request.
        type(activity, R.id.act_login_et_phone, "1380000000");
        click(activity.findViewById(R.id.act_login_tv_login));
        // No wait is needed: the format check makes no request.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.act_login_et_phone, "13800000001");
        type(activity, R.id.act_login_et_pwd, "654321");
        click(activity.findViewById(R.id.act_login_tv_login));
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // A failed log-in starts no main screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatCancelOrDenialClosesTheLoadDialog() throws IOException {
        installWeChat(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        // Both the user cancelling and the access being denied must close the loading dialog.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            click(activity.findViewById(R.id.act_login_tv_wxLogin));
            // The WeChat button shows a loading dialog while it waits for the callback.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            // Posted straight to the bus under the same tag WXEntryActivity uses, without going
            // through WeChat.
            RxBus.get().post("WX_CALLBACK", resp);
            // Idling lets the main-thread subscriber run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void blankFeedbackIsNotSent() {
        login(1001);
        grantFeedbackPermissions();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Whitespace only counts as blank.
        type(activity, R.id.act_feedback_et_content, "   ");
        click(activity.findViewById(R.id.act_feedback_btn_submit));

        assertEquals("反馈内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing reaches the server.
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void followThenUnfollowOnAProfile() {
        login(1001);
        UserInfoActivity activity = startProfile(1002);

        click(activity.findViewById(R.id.act_userinfo_tv_focus));
        // Following adds 1001 to 1002's fans, so the count goes from 0 to 1.
        TestSupport.waitFor(() -> "已关注".equals(text(activity, R.id.act_userinfo_tv_focus)));
        assertTrue(server.follows(1001, 1002));
        assertEquals("1", text(activity, R.id.act_userinfo_tv_fansNumber));

        click(activity.findViewById(R.id.act_userinfo_tv_focus));
        // A second tap unfollows, and the count drops back to 0.
        TestSupport.waitFor(() -> "+ 关注".equals(text(activity, R.id.act_userinfo_tv_focus)));
        assertFalse(server.follows(1001, 1002));
        assertEquals("0", text(activity, R.id.act_userinfo_tv_fansNumber));
    }

    // ------------------------------------------------------------------ helpers

    /** Receives what the settings screen posts to the step home tab. */
    public static class NotifyListener {
        /**
         * Filled on the main thread, where the annotation asks the bus to deliver.
         */
        final List<String> statuses = new ArrayList<>();

        /**
         * Only String events with this tag arrive here.
         */
        @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("UPDATE_NOTIFY_SERVICES")})
        public void onNotify(String status) {
            statuses.add(status);
        }
    }

    /** The session the login screen would store for this seed user. */
    private void login(int userId) {
        // The same login JSON is parsed twice, as LoginResp for the token and as UserInfo for the
        // user, so one body carries both.
        String json = server.loginJson(userId);
        UserDataCacheManager.getInstance().setToken(gson.fromJson(json, LoginResp.class).token);
        UserDataCacheManager.getInstance().saveUserInfo(gson.fromJson(json, UserInfo.class));
    }

    private UserInfoActivity startProfile(int userId) {
        // The profile screen takes the user id as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userId", String.valueOf(userId));
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // A non-empty name is the sign that the profile request has answered.
        TestSupport.waitFor(() -> !text(activity, R.id.act_userinfo_tv_name).isEmpty());
        return activity;
    }

    /** Opens the fans/follows host from the intent and answers the name on its first row once the list loaded. */
    private String firstListedName(Intent intent, String title) {
        assertEquals(MineFansFocusActivity.class.getName(), intent.getComponent().getClassName());
        MineFansFocusActivity host = Robolectric.buildActivity(MineFansFocusActivity.class, intent).setup().get();
        assertEquals(title, text(host, R.id.lib_title_bar_tv_title));
        RecyclerView rv = host.findViewById(R.id.frag_team_people_audit_rv_team);
        // Each of these lists holds exactly one user.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        return ((TextView) row(rv, 0).findViewById(R.id.layout_mine_focus_item_tv_title)).getText().toString();
    }

    private void assertOpens(Activity activity, int rowId, Class<? extends Activity> screen) {
        click(activity.findViewById(rowId));
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 1001's feedback form with "夜里不计步" typed and a picture picked through the picker. */
    private FeedbackActivity feedbackWithPicture() throws IOException {
        login(1001);
        grantFeedbackPermissions();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(activity, R.id.act_feedback_et_content, "夜里不计步");
        click(activity.findViewById(R.id.act_feedback_iv_img));
        // The picker intent is answered directly, as a gallery app would answer it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small 40 by 30 JPEG in the cache folder serves as the picked picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result comes back as a file Uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return activity;
    }

    private static void grantFeedbackPermissions() {
        // Granted up front so the feedback screen goes straight to its work without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Plays the installed WeChat app: its package signed with the certificate the served SDK accepts (read from the
     * SDK's own class, where it is kept).
     */
    private static void installWeChat(Application app) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The relative name resolves next to IWXAPI, in the SDK's package.
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        }
        // ISO-8859-1 maps each byte to one char, so the regex can search raw class bytes without
        // decoding errors.
        Matcher certificate = Pattern.compile("308202[0-9a-f]{100,}").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        // Fails at once when no match is found.
        assertTrue(certificate.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // The Signature is built from the matched hex text.
        weChat.signatures = new Signature[]{new Signature(certificate.group())};
        // Registered with the shadow package manager, so lookups of that package succeed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** The row at this position, laid out. */
    private static View row(RecyclerView rv, int position) {
        // Scrolled so the row is attached, then measured and laid out at a fixed 1080 by 1920 so
        // that a view holder exists for the position.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The lookup is null for a row outside the laid-out area, which the scroll prevents.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper idles so the next tap passes ButterKnife's debouncer. */
    private static void click(View view) {
        view.performClick();
        // Also runs anything the tap posted, such as a popup being shown or a bus event being
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
