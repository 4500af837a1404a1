package com.callano.sport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.resp.LoginResp;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the replacement server on loopback (stubs/server, its Java API for tests in ReplacementServer) and waiting
 * for the app's async work (Retrofit on io, observed on the main looper).
 */
public final class TestSupport {

    /** How long waitFor idles the main looper before it gives up. */
    private static final long WAIT_MILLIS = 20000;

    private TestSupport() {
    }

    /**
     * The replacement server of this JVM on 127.0.0.1:18080, started on first use (waiting while another build's JVM
     * holds the port), with its data back to the seed of data.json. ButterKnife's click debouncer is armed again too:
     * it re-arms through a main looper post, which an earlier test's looper reset may have dropped.
     */
    public static ReplacementServer server() {
        try {
            ReplacementServer server = ReplacementServer.shared();
            // Each test starts from the seed data, whatever an earlier test changed on the shared
            // server.
            server.reset();
            // The field is static, so setBoolean takes a null receiver. If the library renames it,
            // getDeclaredField throws and the test fails through the IllegalStateException below.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            return server;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread still sees the interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app holds the server's AES key, as SplashActivity stores it after configure/init (for tests that start a
     * screen directly).
     */
    public static void useKey(ReplacementServer server) {
        MApp.getInstance().setAeskey(server.aesKey());
        UserDataCacheManager.getInstance().setTempAesKey(server.aesKey());
    }

    /**
     * Logs the account with this phone in: the key as useKey, then a token from the server and the user stored as
     * CommonBizUtils.saveUserInfoAndToMainAct stores them (without opening the main screen). The stored user.
     */
    public static UserInfo login(ReplacementServer server, String phone) {
        useKey(server);
        Gson gson = new Gson();
        // JSON round trip: UserInfo takes each LoginResp field whose name matches. Fields with no
        // match keep their defaults.
        LoginResp resp = gson.fromJson(server.loginJson(server.userIdByPhone(phone)), LoginResp.class);
        UserInfo user = gson.fromJson(gson.toJson(resp), UserInfo.class);
        UserDataCacheManager.getInstance().setToken(resp.token);
        UserDataCacheManager.getInstance().saveUserInfo(user);
        return user;
    }

    /** The colour drawn in the middle of the view (under native graphics). */
    public static int colorOf(View view) {
        // The view must already be laid out. A width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A 100x40 view is sampled at (50, 20).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The colour of a saved poster (an image of the poster view) under the middle of one of the poster's views. */
    public static int colorUnder(File saved, View poster, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        poster.getLocationInWindow(origin);
        // The saved image starts at the poster's top-left, so the view's window position is taken
        // relative to the poster. With the view at (120, 300), the poster at (20, 100) and a view
        // of 80x40, this reads (140, 220). The image is assumed to be at the poster's scale.
        return BitmapFactory.decodeFile(saved.getPath())
                .getPixel(at[0] - origin[0] + view.getWidth() / 2, at[1] - origin[1] + view.getHeight() / 2);
    }

    /** Green rather than blue, as the server's avatar is and the placeholder head is not. */
    public static boolean isGreen(int color) {
        // The margin of 32 keeps near-grey colours out. Green 150 with blue 110 passes (150 >
        // 142), while green 130 with blue 110 does not.
        return Color.green(color) > Color.blue(color) + 32;
    }

    /** Idles the main looper until the condition holds; fails the test after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            // Idling first runs whatever the io side posted to the main looper, so the condition
            // is always checked at least once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met on the last pass
            // still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within " + WAIT_MILLIS + " ms");
            }
            try {
                // Gives the background request time to finish and post its result for the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
